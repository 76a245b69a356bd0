/*
 * A worker that repeatedly takes up to two queued server responses from ReviceThreadPool and
 * processes each one. A response whose text lacks "<IN>" is first saved to the 2.5 middle table.
 * Every response is then unzipped and has its FUND_ID replaced by a mapped code when one exists.
 * It is then routed by its result code to the data executer or to the success or failure sender.
 * Errors are logged per item, so one bad response does not stop the rest. stop ends the loop.
 */
package com.brabelor.elecreco.er.mrapi.thread;

import com.brabelor.elecreco.er.mrapi.ErDataExecuter;
import com.brabelor.elecreco.er.mrapi.ErRuleService;
import com.brabelor.elecreco.er.mrapi.ErSendExecuter;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;

import dzdz.common.BaoWenTool;
import dzdz.common.pojo.TransPojo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ReviceThread implements Callable<Object> {

	private String name = "";
	/**
	 * Checked once per loop pass, so after stop the worker exits within one batch or one 1-second
	 * sleep.
	 */
	private boolean flag = true;
	/**
	 * threadDao and baoWenTool are created on first use and reused for the lifetime of this
	 * worker.
	 */
	private ReviceThreadDao threadDao = null;
	private BaoWenTool baoWenTool  = null ;
	public ReviceThread(int num) {
		name = "ReviceThread-" + num;
	}
	private Logger logger = LogManager.getLogger(this.getClass());
	
	@Override
	public Object call() throws Exception {
		List<TransPojo> dataList = new ArrayList<TransPojo>();

		Thread.currentThread().setName(name);
		ReviceThreadPool.addThread();
		while (flag) {
			dataList = ReviceThreadPool.getThreadDataList();
			if (dataList.size() > 0) {
				Connection conn = null;
				try {
					// One pooled connection serves the whole batch for the FUND_ID mapping
					// lookups, and the finally releases it.
					conn = DbPoolFactory.getInstance().getPool()
							.getConnection();

					 for(TransPojo pojo :dataList){
                         try {

                             if (threadDao == null) {
                                 threadDao = new ReviceThreadDao(DbPoolFactory
                                             .getInstance().getPool(), null);
                             }
                            
                             // Checks the raw text before unzipping. A failed save is only logged,
                             // and the response is still processed below.
                             if (!(pojo.getSendStr().contains("<IN>"))) {
                            	 threadDao.saveTwoPFiveMsg(pojo);
                             }
                             
                        } catch (Throwable e) {
                            logger
                                            .log("报文保存2.5中间表失败:"
                                                            + e.getMessage(), e);
                        }
                         

                         String data = "";
                         try {
							data = BaoWenTool.unZip(pojo.getSendStr());
							
							
							logger.log("处理伺服器返回的数据调试data"+data);
							
							// 根据账号获取映射账号，映射表中存在时替换报文中的FUND_ID
							
							String FUND_ID = ErRuleService.findNodeName("FUND_ID", data);
							
							if(baoWenTool == null){
								baoWenTool = new BaoWenTool();
							}
							
							// The lookup returns an empty string when there is no mapping, and
							// then the original FUND_ID is kept.
							String c_ass_code =baoWenTool.getTransferC_Ass_CodeMap(conn, FUND_ID, false);
							
							String code = "".equals(c_ass_code)?FUND_ID:c_ass_code;
							
							// Replaces only an exact <FUND_ID>value</FUND_ID> element, so a tag
							// with attributes or whitespace is left untouched.
							data = data.replace("<FUND_ID>"+FUND_ID+ "</FUND_ID>", "<FUND_ID>"+code+"</FUND_ID>");
							
							
							
							// "-1" means returned data to process, and "0" means a successful
							// send. Any other code is treated as a send failure. A null result
							// throws and is logged by the catch below.
							if (pojo.getResult().equals("-1")) {
								ErDataExecuter.newInstance().execute(data);
							} else if(pojo.getResult().equals("0")){
								ErSendExecuter.newInstance().sendSucc(data);
								
							}else  {	//结果不是-1、0 即为失败
								ErSendExecuter.newInstance().sendFail(pojo.getErrInfo(), data);
								
							}
						} catch (Throwable e) {
							logger
							.log("处理伺服器返回的数据" + data + "失败："
									+ e.getMessage(), e);
						}

					}
				} catch (Throwable ex) {
					logger
							.log("处理伺服器返回的数据失败：" + ex.getMessage(), ex);
				} finally {
					DbFun.releaseConnection(conn);
				}
			} else {
				Thread.sleep(1000);
			}
		}
		return null;
	}

	public void stop() {
		flag = false;
		ReviceThreadPool.signalAll();
	}
}
