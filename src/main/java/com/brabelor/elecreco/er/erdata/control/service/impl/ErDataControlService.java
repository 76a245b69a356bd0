/*
 * Generates reconciliation data in parallel. genErDataOper reads ports, a code and a date range
 * from the parameter map and loads one template per port over a pooled connection. It then submits
 * one GeneDataTask per port and day to a 20-thread pool, and each task runs its own ErDataDao for
 * that port and date. The caller waits on every future, then returns "Success", or "Fail" on any
 * exception. doBusOper is the framework entry point.
 */
package com.brabelor.elecreco.er.erdata.control.service.impl;

import com.brabelor.elecreco.er.erdata.control.service.IErDataControlService;
import com.brabelor.elecreco.er.erdata.dao.ErDataDao;
import com.brabelor.elecreco.er.erdata.dao.ErDataDaoSqlBuilder;
import com.brabelor.elecreco.er.template.dao.DzTemplateDao;
import com.brabelor.elecreco.er.template.dao.DzTemplateSqlBuilder;
import com.brabelor.elecreco.er.template.pojo.DzTemplate;
import com.brabelor.framework.api.busoperservice.BaseOper;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.sessionmsg.msgmgr.MsgCache;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ErDataControlService extends BaseOper implements IErDataControlService {

    /**
     * Built once in the constructor; used only for the per-port template lookup.
     */
    private DzTemplateDao templateDao = null;

    public ErDataControlService() {
  
        templateDao = new DzTemplateDao(DbPoolFactory.getInstance().getPool(),new DzTemplateSqlBuilder());
    }
    /**
     * @param paraMap
     * @return
     */
    @Override
    public String genErDataOper(HashMap<String, Object> paraMap) {

        String retInfo= "";
        Connection conn = null;
        // A fresh pool per call caps concurrency at 20 tasks; the finally block shuts it down so
        // it accepts no further tasks.
        ExecutorService  executorService= Executors.newFixedThreadPool(20);  //开启线程池

        try {
            conn = DbPoolFactory.getInstance().getPool().getConnection();

            // A missing ARRAY_C_PORT_CODE throws a NullPointerException here, which the catch
            // turns into "Fail".
            String[] arraryPortCodes = ((String) paraMap.get("ARRAY_C_PORT_CODE")).split(",");
            String  dzCode = (String) paraMap.get("ARRAY_C_DZ_CODE");
            Date startDate = YssFun.toDate((String) paraMap.get("D_START_DATE"));
            Date endDate = YssFun.toDate((String) paraMap.get("D_END_DATE"));
            // Tasks read this inherited field through the outer instance, so it must be set before
            // any task is submitted.
            execProcCode = (String) paraMap.get("C_OPER_CODE"); //利用继承父类的变量处理

            int days = YssFun.dateDiff(startDate, endDate);

            String userCode = ContextFactory.getContext().getUserCode();
            HashMap<String,DzTemplate> map = templateDao.getTemplateByTypeCodeAndPortCodes(dzCode,(String) paraMap.get("ARRAY_C_PORT_CODE"),conn);
            DzTemplate template = null;
            List<Future<BEN_RECORD>> futureList = new ArrayList<Future<BEN_RECORD>>();

            for(String port : arraryPortCodes){
                 // Ports without a template in the lookup still get tasks, with a null template
                 // passed to the DAO.
                 template = map!=null && map.containsKey(port)?map.get(port):null;

                // The inclusive bound gives days + 1 tasks per port; two ports with days of 2
                // submit six tasks, dated startDate, +1 and +2 for each port.
                for (int i = 0; i <= days; i++) {

                     GeneDataTask geneDataTask = new GeneDataTask();
                    Date currentDate  = YssFun.addDay(startDate, i);
                     geneDataTask.init(template,port,currentDate,dzCode,userCode);
                     futureList.add(executorService.submit(geneDataTask));
                }
            }

            // get blocks until each task ends; a task's exception surfaces wrapped in an
            // ExecutionException, reaches the catch and makes the result "Fail".
            for(Future<BEN_RECORD> future : futureList){ //全部执行完才能执行后续的操作
                future.get();
            }
            retInfo="Success";
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
            retInfo= "Fail";
        } finally {
           	// This connection served only the template lookup; tasks draw their own through their
           	// DAOs.
           	DbFun.releaseConnection(conn);
            executorService.shutdown();
        }
        return retInfo;
    }


     /**
      * Non-static so call() can reach the outer execProcCode and logger; init must run before
      * submission because call() reads the fields it sets.
      */
     class GeneDataTask implements Callable<BEN_RECORD>{

        private DzTemplate template=null;
        private String port="";
        private Date currentDate = null;
        private String dzCode="";
         private String userCode ="";



        public void init(DzTemplate template, String port, Date currentDate, String dzCode,String userCode) {
            this.template  = template;
            this.port = port;
            this.currentDate  = currentDate;
            this.dzCode = dzCode;
            this.userCode = userCode;
        }

        @Override
        public BEN_RECORD call() throws Exception {
            ErDataDao serviceDao = null;
            try {
                serviceDao = new ErDataDao(DbPoolFactory.getInstance().getPool(),new ErDataDaoSqlBuilder());
                serviceDao.setExecProcCode(ErDataControlService.this.execProcCode);

                serviceDao.init(port,dzCode,currentDate,template,userCode);
                serviceDao.doOper();

            } catch (Exception e) {
                logger.log(e.getMessage(), e);
                throw e;
            } finally {
                serviceDao = null;
                template = null;
            }
            // Callers use the future only to wait for completion or failure, not for a value.
            return null;
        }
    }

	
	/**
	 * Delegates unchanged, so the framework receives the same "Success" or "Fail" string.
	 */
	public String doBusOper(HashMap<String, Object> hmData)
			throws ServiceException {
		return genErDataOper(hmData);
	}

	public void init(Object... args) throws ServiceException {
		
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {
		
	}

	@Override
	public void setMsgCache(MsgCache msgCache) {
		
	}
	

}
