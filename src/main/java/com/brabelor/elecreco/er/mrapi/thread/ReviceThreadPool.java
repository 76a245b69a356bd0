/*
 * Holds the shared queue of received responses and a fixed pool of ReviceThread workers that drain
 * it. reviceData appends to the queue, and getThreadDataList hands each worker at most two items
 * under a lock. start sizes the pool from runtime.properties and submits the workers. stop asks
 * each worker to finish, shuts the executor down and clears the worker list.
 */
package com.brabelor.elecreco.er.mrapi.thread;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import dzdz.common.pojo.TransPojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ReviceThreadPool {

	private static int maxCount = 10;
	private static Logger logger = LogManager.getLogger(ReviceThreadPool.class);
	private static ExecutorService service = null;
	private static final Lock lock = new ReentrantLock();
	private static final Condition condition = lock.newCondition();

	/**
	 * threadList records the submitted workers so that stop can reach them and start can skip
	 * creating a second set.
	 */
	private static List<ReviceThread> threadList = new ArrayList<ReviceThread>();
	/**
	 * A copy-on-write list lets reviceData append without the lock while getThreadDataList
	 * iterates and removes.
	 */
	private static List<TransPojo> dataList = new CopyOnWriteArrayList<TransPojo>();

	public static void reviceData(List<TransPojo> list) {
		dataList.addAll(list);
	}
	/**
	 * Reads elec_max_thread from runtime.properties in the "global" file store path. It falls back
	 * to 10 when the file is missing, the key is absent or parsing fails, for example with a
	 * non-numeric value.
	 */
	private static int getThreadCount() {
		int count = 10;
		try {
			FileStorePathUtil fileUtil = new FileStorePathUtil("global");
			PropertiesUtil propertiesUtil = new PropertiesUtil();
			String fileName = fileUtil.getFilePath() + "runtime.properties";

			File file = new File(fileName);
			if (file.exists()) {
				Properties properties = propertiesUtil.Properties(fileName);
				count = Integer.valueOf(properties.getProperty(
						"elec_max_thread", "10"));
			}
		} catch (Throwable e) {
			logger.log("获取线程失败", e);
			count = 10;
		}
		return count;
	}
	public static void start() {
		ReviceThreadPool.maxCount = getThreadCount();
		// A new executor is created on every call, but workers are submitted only when threadList
		// is empty. stop clears that list so a later start rebuilds the set.
		service = Executors.newFixedThreadPool(ReviceThreadPool.maxCount);
		if (threadList.size() == 0) {
			for (int i = 0; i < ReviceThreadPool.maxCount; i++) {
				ReviceThread call = new ReviceThread(i);
				threadList.add(call);
				service.submit(call);
			}
		}
		logger.debug("接收线程池准备就绪.");
	}

	public static void stop() {
		try {
			for(ReviceThread thread : threadList) {
				thread.stop();
			}
			// shutdown does not interrupt the workers. They end once they see their flag cleared.
			service.shutdown();
			threadList.clear();
		} catch (Exception e) {
			logger.log("关闭接收数据线程池出错："+e.getMessage(), e);
		}finally {
			logger.log(" 关闭伺服器接收数据线程池！");
		}
	}

	/**
	 * The lock keeps two workers from taking the same item. Iteration runs over a snapshot, so
	 * removing items during the loop is allowed. num reaches 2 after the second item, which ends
	 * the loop, so at most two items are returned. An empty queue gives an empty list.
	 */
	public static List<TransPojo> getThreadDataList() {
		List<TransPojo> list = new ArrayList<TransPojo>();
		try {
			lock.lock();
			if (dataList.size() > 0) {
				// 每次最多取出两条待处理数据
				int num = 0;
				for (TransPojo data : dataList) {
					num++;
					list.add(data);
					dataList.remove(data);
					if (num > 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
			logger.log("获取待处理的伺服器返回数据出错："+e.getMessage(), e);
		} finally {
			lock.unlock();
		}
		return list;
	}

	static void signalAll() {
	}

	public static void addThread() {
	}
}
