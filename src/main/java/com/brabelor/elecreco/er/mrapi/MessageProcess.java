/*
 * Keeps connections to the message servers listed in the reconciliation parameters and hands
 * incoming messages to the receive thread pool. start can be called again: it drops closed
 * connections and adds new ones. stop closes every connection and forgets it. When a connection is
 * lost, each unanswered outgoing message is treated as a line failure.
 */
package com.brabelor.elecreco.er.mrapi;

import com.brabelor.elecreco.er.mrapi.thread.ReviceThreadPool;
import com.brabelor.elecreco.er.para.service.impl.DzParaService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import dzdz.common.BaoWenTool;
import dzdz.common.pojo.TransPojo;
import dzdz.msg.DzdzSubscriber;
import dzdz.msg.IMessageProcess;
import dzdz.msg.MrConnection;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 伺服器消息处理类：按电子对账参数连接伺服器，收到的报文和发送结果交给接收线程池。
 */
public class MessageProcess implements IMessageProcess {
	private Logger logger = LogManager.getLogger(MessageProcess.class);
	/**
	 * A copy-on-write list lets stop and isConnect iterate while start adds or removes entries.
	 */
	private List<MrConnection> connections = new CopyOnWriteArrayList<MrConnection>();

	/**
	 * 按电子对账参数表每行的伺服器地址，以该行的源应用、用户连接伺服器
	 */
	public void start(String info) {
		List<TransPojo> heads;
		try {
			heads = new DzParaService().getInitMrApiData();
		} catch (Exception e) {
			logger.log("读取电子对账参数失败：" + e.getMessage(), e);
			// If the parameters cannot be read, the current connections are left as they are.
			return;
		}
		connections.removeIf(c -> !c.isOpen());
		for (TransPojo head : heads) {
			try {
				MrConnection c = DzdzSubscriber.connect(head.getC_MR_IP(), head.getC_MR_PORT(),
						head.getFromApp(), head.getFromUser());
				// Duplicates are detected with MrConnection's equals.
				if (!connections.contains(c)) {
					connections.add(c);
				}
			} catch (Exception e) {
				// A failure for one server is logged, and the remaining parameter rows are still
				// tried.
				logger.log("连接伺服器" + head.getC_MR_IP() + ":" + head.getC_MR_PORT() + "失败：" + e.getMessage(), e);
			}
		}
	}

	/**
	 * 断开所有伺服器连接
	 */
	public void stop(String info) {
		for (MrConnection c : connections) {
			c.close();
		}
		connections.clear();
	}

	/**
	 * 有连接且全部连接正常
	 */
	public boolean isConnect() {
		if (connections.isEmpty())
			return false;
		for (MrConnection c : connections) {
			if (!c.isOpen())
				return false;
		}
		return true;
	}

	@Override
	public void onMessage(TransPojo pojo) {
		ReviceThreadPool.reviceData(Collections.singletonList(pojo));
	}

	/**
	 * 连接中断，已发报文得不到结果，按线路不通处理
	 */
	@Override
	public void onConnectLost(List<TransPojo> unanswered) {
		logger.log("与伺服器的连接已断开");
		for (TransPojo pojo : unanswered) {
			try {
				// The sent text is unzipped before connectFail. A failure is logged, and the next
				// message is still handled.
				ErSendExecuter.newInstance().connectFail(BaoWenTool.unZip(pojo.getSendStr()));
			} catch (Exception e) {
				logger.log("处理连接中断的报文失败：" + e.getMessage(), e);
			}
		}
	}
}
