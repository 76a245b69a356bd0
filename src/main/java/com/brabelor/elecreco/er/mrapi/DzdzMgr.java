/*
 * Manages one shared reconciliation connection, made of a subscriber that feeds incoming messages
 * to a MessageProcess plus send and receive thread pools. The instance is built eagerly. start()
 * rebuilds the subscriber and both pools after stop() or after a failed construction. stop() tears
 * them down and clears the subscriber so that a later start() can rebuild them.
 */
package com.brabelor.elecreco.er.mrapi;

import com.brabelor.elecreco.er.mrapi.thread.ReviceThreadPool;
import com.brabelor.elecreco.er.mrapi.thread.SendThreadPool;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import dzdz.msg.DzdzPublisher;
import dzdz.msg.DzdzSubscriber;

/**
 *电子对账中心核心类。含接收电子对帐指令、发送报文核心处理类。
 */
public class DzdzMgr {
	private Logger logger = LogManager.getLogger(DzdzMgr.class);
	/**
	 * Created when the class loads, so the constructor has already started both pools before any
	 * caller gets the instance.
	 */
	private static final DzdzMgr INSTANCE = new DzdzMgr();
	private MessageProcess messageProcess;
	private DzdzSubscriber dzdzSub = null;

	public static DzdzMgr newInstence() {
		return INSTANCE;
	}

	private DzdzMgr() {
		messageProcess = new MessageProcess();
		// If construction throws, the error is only logged and dzdzSub may stay null, which
		// start() treats as a signal to retry.
		try {
			dzdzSub = new DzdzSubscriber(messageProcess);
			SendThreadPool.start();
			ReviceThreadPool.start();

		} catch (YssException e) {
			logger.log("电子对账管理器创建失败 ：" + e.getMessage(), e);
		}

	}

	/**
	 * 启动电子对账管理器
	 * 
	 */
	public void start() {
		// Only a null subscriber triggers a rebuild, so calling start() twice does not start the
		// pools twice.
		if (dzdzSub == null) {
			try {
				dzdzSub = new DzdzSubscriber(messageProcess);

				SendThreadPool.start();
				ReviceThreadPool.start();
				logger.debug("电子对账管理器已启动");
			} catch (YssException e) {
				logger.log("电子对账管理器启动失败 ：" + e.getMessage(), e);
			}
		}

		// Message processing is started whenever no connection is reported, even if the subscriber
		// already existed.
		if (!isConnect())
			messageProcess.start("");
	}

	/**
	 * 停止电子对账管理器
	 */
	public void stop() {
		// Shutdown runs publisher, pools, then message processing; nulling dzdzSub afterwards is
		// what lets the next start() rebuild everything.
		DzdzPublisher.stop();
		SendThreadPool.stop();
		ReviceThreadPool.stop();
		messageProcess.stop("");
		dzdzSub = null;
		logger.debug("电子对账管理器已停止");
	}

	/**
	 * 判断服务器连接情况
	 * 
	 * @return
	 */
	public boolean isConnect() {
		if (messageProcess != null)
			return messageProcess.isConnect();
		else
			return false;
	}

}
