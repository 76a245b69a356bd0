/*
 * Writes and removes accounting check rows in table T_C_CP_HSCX. insert builds one of two INSERT
 * statements depending on whether the type is "HSJY", binds each HSCXRecordElement's fields into a
 * batch and commits it as one transaction. deleteHistoryData removes rows for a set of port codes,
 * an inclusive date range and one type. getDatePattern normalises dates for both to the yyyymmdd
 * form the SQL parses.
 */
package com.brabelor.elecreco.er.mrapi.thread;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import dzdz.bus.zl.pojo.HSCXRecordElement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public class HSCXDBUtil extends GeneralDao {

	public HSCXDBUtil(DbPool pool, SQLBuilder paraSQLBuilder) {
		super(pool, paraSQLBuilder);
	}

	
	/**
	 * 核算数据批量插入到表中
	 * @param pojoList
	 * @param hscxType
	 * @return null
	 */
	public String insert(final List pojoList
					,String hscxType) {
		PreparedStatement ptmt = null;
		Connection conn = null;
		
		StringBuffer sqlbuf = new StringBuffer();
		
		if("HSJY".equals(hscxType)){
			sqlbuf.append(" insert into T_C_CP_HSCX (   ");
			sqlbuf.append(" c_iden,c_port_code,c_hscx_type,d_date,c_accnbr,c_accnam,c_accadr, ");
			sqlbuf.append(" c_bokdir,n_trsamt,c_summary,c_prdcod, ");
			sqlbuf.append(" n_check_state,c_update_by,c_update_time,c_check_by,c_check_time)");
			sqlbuf.append(" values (sequ_C_CP_HSCX.nextval,?,?,to_date(?,'YYYYMMDD'),?,?,?,?,?,?,?,");
			sqlbuf.append(" 1,'system', to_char(sysdate,'yyyy-mm-dd hh24:mi:ss') ,'system', to_char(sysdate,'yyyy-mm-dd hh24:mi:ss')) ");
		}else{
			sqlbuf.append(" insert into T_C_CP_HSCX (   ");
			sqlbuf.append(" c_iden,c_port_code,c_hscx_type,d_date,c_accnbr,c_accnam,c_accadr, ");
			sqlbuf.append(" n_balance,c_prdcod,n_check_state,c_update_by,c_update_time,c_check_by,c_check_time) ");
			sqlbuf.append(" values (sequ_C_CP_HSCX.nextval,?,?,to_date(?,'YYYYMMDD'),?,?,?,?,?,");
			sqlbuf.append(" 1,'system', to_char(sysdate,'yyyy-mm-dd hh24:mi:ss') ,'system', to_char(sysdate,'yyyy-mm-dd hh24:mi:ss')) ");
		}
		
		// The connection is taken before the try, but the finally still releases it once the try
		// has been entered.
		conn = loadNewConnection();
		try{
			// Auto-commit is off, so the rows become visible together only at the commit after
			// executeBatch.
			conn.setAutoCommit(false);
			ptmt = conn.prepareStatement(sqlbuf.toString(), ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			for (int i = 0; i < pojoList.size(); i++) {
				HSCXRecordElement pojo = (HSCXRecordElement) pojoList.get(i);
				
				int index = 1;
				ptmt.setString(index++,pojo.getC_PORT_CODE()); // 组合代码
				ptmt.setString(index++, hscxType); // 核算类型
				ptmt.setString(index++, getDatePattern(pojo.getD_DATE())); // 日期
				ptmt.setString(index++, pojo.getC_ACCNBR()); // 账号
				ptmt.setString(index++, pojo.getC_ACCNAM()); // 账户名称
				ptmt.setString(index++, pojo.getC_ACCADR());
				if("HSJY".equals(hscxType)){
					// Only "C" maps to HSJYDIR_C, and every other value, including lower-case "c",
					// maps to HSJYDIR_D. A null direction throws, which the catch turns into a
					// DataAccessException.
					ptmt.setString(index++, pojo.getC_BOKDIR().equals("C") ? "HSJYDIR_C" : "HSJYDIR_D"); // 借贷方向
					ptmt.setBigDecimal(index++, pojo.getN_TRSAMT()); //发生额
					ptmt.setString(index++, pojo.getC_SUMMARY()); // 摘要
					ptmt.setString(index++, pojo.getC_PRDCOD()); // 产品代码
				}else{
					ptmt.setBigDecimal(index++, pojo.getN_BALANCE()); // 余额
					ptmt.setString(index++, pojo.getC_PRDCOD()); // 产品代码
				}

				ptmt.addBatch();
			}
			ptmt.executeBatch();
			conn.commit();
		} catch (Exception e) {
			logger.log("插入余额失败：", e);
			throw new DataAccessException("插入明细失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}
		return null;
	}
	
	
	/**
	 * 删除核算数据
	 * @param arrayPortCode
	 * @param beginDate
	 * @param endDate
	 * @param type
	 * @return
	 */
	public String deleteHistoryData(String arrayPortCode ,String beginDate 
					,String endDate  ,String type ) {
		
		String result = "Fail";
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "delete from T_C_CP_HSCX "+
        						"where c_port_code in (select * from table(?)) " +
        						" and d_date >= to_date(?,'yyyymmdd') "+
        						" and d_date <= to_date(?,'yyyymmdd') "+
        						" and C_HSCX_TYPE = ? ";
        
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(sql);
            pstmt.setArray(1,  OraDbTool.newInstance().sqlOverLongCondition(arrayPortCode, conn));

            pstmt.setString(2, beginDate);
            pstmt.setString(3, endDate);
            pstmt.setString(4, type);
            pstmt.executeUpdate();
            conn.commit();

        } catch (Exception ex) {
        	logger.log("历史核算数据删除失败",ex);
            throw new DataAccessException("历史核算数据删除失败", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
		
        result ="Success";
		return result;

	}
	
	
	/**
	 * Removes every hyphen, so YYYY-MM-DD becomes YYYYMMDD, which matches the to_date format in
	 * insert. Input without hyphens is returned unchanged. A null date throws a
	 * NullPointerException, which reaches insert's catch.
	 */
	private String getDatePattern(String dateStr){
		
		String returnDate = dateStr;
		
		if(dateStr.contains("-")){
			returnDate = dateStr.replace("-", "");
		}
		
		return returnDate;
		
	}

}
