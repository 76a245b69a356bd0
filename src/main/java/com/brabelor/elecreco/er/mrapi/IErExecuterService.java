/*
 * Contract for per-message-type handlers, each located by appending the type code to
 * CLASS_NAME_PIX. execute and retMsg receive incoming data, while sendSucc, sendFail and
 * connectFail receive the outcomes of sends.
 */
package com.brabelor.elecreco.er.mrapi;

/**
 *处理类的接口。网关返回，发送报文后执行的方法接口
 */

public interface IErExecuterService{
	
	public static final String CLASS_NAME_PIX = "com.brabelor.elecreco.er.mrapi.executer.Executer";
	
	public void execute(String msg) throws Exception;
	
	public void retMsg(String msg) throws Exception;
	
	public void sendSucc(String data)throws Exception;
	
	public void sendFail(String errInfo,String data) throws Exception;
	
	public void connectFail(String data) throws Exception;
}
