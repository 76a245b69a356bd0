/*
 * Routes a received message to the executer class matching its message type, sending error replies
 * to retMsg and normal data to execute.
 */
package com.brabelor.elecreco.er.mrapi;

/**
 * 进行下载数据的处理
 *
 *
 */
public class ErDataExecuter {

	/**
	 * Created on the first newInstance() call and reused afterwards.
	 */
	private static ErDataExecuter executer = null;

	public static ErDataExecuter newInstance() {
		if (executer == null)
			executer = new ErDataExecuter();
		return executer;
	}

	/**
	 * 
	 * @param data
	 * @throws Exception
	 */
	public String execute(String data) throws Exception {
		// The executer is resolved before the check, so a message type without a matching class
		// throws before either branch runs.
		IErExecuterService service = ErRuleService.getExecuter(data);

		// check returns false only when RETCODE is present and RECORD is absent, compared
		// case-insensitively, so a body with "<retcode>" alone goes to retMsg.
		boolean isret = !check(data);// 查收的返回报文如果空<RECORD>为不成功
		//返回数据包含错误信息
		if (isret) {
			service.retMsg(data);
		} else { //返回数据正确
			service.execute(data);
		}
		
		// Always returns an empty string; all results flow through the executer.
		return "";
	}
	
	/**
	 * 检验
	 * @param data
	 * @return
	 */
	private boolean check(String data){
		//包含<RECORD>标签为正常数据
		if(data.toUpperCase().contains("<RECORD>")){
			return true;
		}
		//包含<RETCODE>标签为错误信息
		else if(data.toUpperCase().contains("<RETCODE>")){
			return false;
		}
		
		//其他情况视为正常数据
		return true;
	}

}
