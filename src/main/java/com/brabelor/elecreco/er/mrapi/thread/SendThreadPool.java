/*
 * Starting and stopping only write a log line; the class holds no threads or tasks.
 */
package com.brabelor.elecreco.er.mrapi.thread;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * 发送线程池（报文由 ElecDataService 直接发送，池中没有任务）
 */
public class SendThreadPool {

	private static Logger logger = LogManager.getLogger(SendThreadPool.class);

	public static void start() {
		logger.debug("发送线程池准备就绪.");
	}

	public static void stop() {
		logger.log(" 关闭伺服器发送数据线程池！");
	}
}
