/*
 * Replaces stored HSTC rows with the records of an HSCX reply. execute unmarshals the reply and
 * stamps every record with the reply's asset code as port code. HSCXDBUtil then deletes HSTC
 * history for that port and the reply's start and end dates, and the new records are inserted. An
 * absent or empty record list only logs a message and leaves stored data alone; the other
 * callbacks do nothing.
 */
package com.brabelor.elecreco.er.mrapi.executer;

import com.brabelor.elecreco.er.mrapi.IErExecuterService;
import com.brabelor.elecreco.er.mrapi.thread.HSCXDBUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.db.DbPoolFactory;

import dzdz.bus.zl.pojo.HSCX;
import dzdz.bus.zl.pojo.HSCXRecordElement;

import java.util.List;

public class Executer9932 implements IErExecuterService {

    /**
     * 日志记录接口
     */
    public Logger logger = LogManager.getLogger(Executer9932.class);

    JAXBProcessor jproc = new JAXBProcessor();

    public void execute(String data) throws Exception {
        logger.debug("接收回执报文\n" + data);
        HSCX hscx = new HSCX();

        hscx = (HSCX) jproc.unMarshal(hscx, data);

        String portCode = hscx.getC_ASS_CODE();
        // 核算头寸数据插入中间表
        List<HSCXRecordElement> list = hscx.getRecordList();

        if (list != null) {
            for (HSCXRecordElement hscxRecordElement : list) {
                // Only the port code is stamped; these records get no serial number, unlike the
                // HSJY rows in Executer9930.
                hscxRecordElement.setC_PORT_CODE(portCode);
            }
        }

        // The delete runs only when new rows exist, so an empty reply never clears data already
        // stored for the period.
        if (list != null && list.size() > 0) {
            logger.log("插入核算头寸信息！");
            HSCXDBUtil serviceDao = new HSCXDBUtil(DbPoolFactory.getInstance().getPool(), null);
            // 存在历史数据，进行删除并重新导入
            serviceDao.deleteHistoryData(portCode, hscx.getD_START_DATE(), hscx.getD_END_DATE(), "HSTC"); // 先删除中间表历史数据
            serviceDao.insert(list, "HSTC");
        } else {
            logger.log("无返回核算头寸信息！");
        }

    }

    public void retMsg(String data) throws Exception {
    }

    public void sendSucc(String data) throws Exception {
    }

    public void sendFail(String errInfo, String data) throws Exception {
    }

    public void connectFail(String data) throws Exception {
    }
}
