/*
 * Parses message text by simple tag search. It reads the message type, builds the executer class
 * name from it, instantiates that class by reflection, and composes file names from node values.
 */
package com.brabelor.elecreco.er.mrapi;

public class ErRuleService {

	/**
	 * 生成具体的处理对象
	 * 
	 * @param data
	 * @return
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public static IErExecuterService getExecuter(String data)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		
		// For example type 1241 gives "com.brabelor.elecreco.er.mrapi.executer.Executer1241"; the
		// class needs an accessible no-argument constructor.
		String className = IErExecuterService.CLASS_NAME_PIX+findFileType(data);
		Class clz = Class.forName(className);
		Object o = clz.newInstance();
		return (IErExecuterService) o;
	}

	/**
	 * Tries FILE_TYPE, then TransCode (upper-cased, so "tg127" becomes "TG127"), then TRAN_CODE;
	 * the first non-null value wins, and null means none was found.
	 */
	private static String findFileType(String data) {
		String reval = null;
		String fileType = "FILE_TYPE";
		
		reval = findNodeName(fileType,data);
		
		if(reval == null)
		{
			fileType = "TransCode";
			reval = findNodeName(fileType,data);
			
			//TransCode的值转成大写
			if(reval != null)
				reval = reval.toUpperCase();
		}
		
		if(reval == null)
		{
			fileType = "TRAN_CODE";
			reval = findNodeName(fileType,data);
		}
			
		return reval;
	}
	
	/**
	 * 指令流水号去掉 DZ/dz 前缀，得到指令唯一标识；没有前缀的照原样
	 */
	public static String stripDzPrefix(String serialNo) {
		// "DZ42" and "dz42" both give "42"; a mixed-case "Dz42" is returned unchanged.
		return serialNo.startsWith("DZ") || serialNo.startsWith("dz") ? serialNo.substring(2) : serialNo;
	}

	/**
	 * 过滤节点值得方法，合集
	 * @param nodeName
	 * @param data
	 * @return
	 */
	public static String findNodeName(String nodeName, String data){
		// Adding length plus 2 skips "<" and ">", so for FILE_TYPE (9 characters) the value starts
		// 11 characters after the tag; only the first occurrence is used and the value is trimmed.
		// With neither tag present, startIndex is 10 and endIndex is -1, so null is returned.
		int startIndex = data.indexOf("<"  + nodeName + ">") + nodeName.length() + 2;
		int endIndex = data.indexOf("</" + nodeName + ">");
		
		if(startIndex > endIndex)
			return null;
		
		return data.substring(startIndex, endIndex).trim();
	}
	
	/**
	 * 查收文件的名字规范为文件类型+ 基金 + 对账开始日期
	 * @param data
	 * @return
	 */
	public static String getSaveFileName(String data)
	{
		// Any part that is not found becomes the literal text "null" in the name through string
		// concatenation.
		String fileType = findFileType(data);
		String FUND_ID = findNodeName("FUND_ID",data);
		String BEGIN_DATE = findNodeName("BEGIN_DATE",data);
		
		return fileType + "_" + FUND_ID + "_" + BEGIN_DATE;
	}
	
}
