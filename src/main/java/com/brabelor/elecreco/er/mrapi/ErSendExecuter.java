/*
 * Delivers send outcomes (success, send failure, connection failure) to the executer chosen by
 * message type. Each call resolves a fresh executer through ErRuleService, so no handler state is
 * kept between calls.
 */
package com.brabelor.elecreco.er.mrapi;

/**
 *回执类。根据返回的XML找指定的执行处理类，
 *
 */
public class ErSendExecuter {
	
	private static ErSendExecuter executer = null;
	/**
	 * A private constructor means the only instance comes from newInstance(), created on its first
	 * call.
	 */
	private ErSendExecuter(){}
	public static ErSendExecuter newInstance()
	{
		if(executer == null)
			executer = new ErSendExecuter();
		return executer;
	}
	/**
	 * 连接失败的方法
	 * @param data
	 * @throws Exception
	 */
	public void connectFail(String data) throws Exception{
		IErExecuterService service = ErRuleService.getExecuter(data);
		
		service.connectFail(data);
	}
	
	/**
	 * 发送失败的方法
	 * @param data
	 * @throws Exception
	 */
	public void sendFail(String errInfo,String data) throws Exception{
		IErExecuterService service = ErRuleService.getExecuter(data);
		
		service.sendFail(errInfo,data);
	}
	
	/**
	 * 发送成功的方法
	 * @param data
	 * @throws Exception
	 */
	public void sendSucc(String data) throws Exception{
		IErExecuterService service = ErRuleService.getExecuter(data);
		
		service.sendSucc(data);
	}
}
