/*
 * Produces and stores reconciliation XML. getFile marshals an XmlFile tree to UTF-8 text and turns
 * the failure-reason element into CDATA. saveFile writes text to a timestamped file.
 * getFileContent reads a cached file by serial and type, and when that yields nothing it builds
 * the tree through ErDataService and marshals it with getFile.
 */
package com.brabelor.elecreco.er.mrapi;

import com.brabelor.elecreco.er.erdata.service.impl.ErDataService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.WebResourceLoader;

import dzdz.common.pojo.XmlFile;
import dzdz.test.FileUtil;

import java.io.File;

public class ErFileService {
	/**
	 * Resolved once at class load, relative to the web resource root; only getFileContent reads
	 * from it.
	 */
	private static final String path = WebResourceLoader.getResourcePath("../../file/er/");
	
	public String getFile(XmlFile root) throws YssException{
		String result = "";
		if (root != null) {
			result = JAXBProcessor.marshalWithReturnString(root.getClass(), root, "UTF-8");
			// Wraps the failure reason in CDATA with a prompt prefix, so <失败原因>X</失败原因> becomes
			// <![CDATA[提示信息:X]]>.
			result = result.replace("<失败原因>", "<![CDATA[提示信息:");
			result = result.replace("</失败原因>", "]]>");
			
		} else { //返回null值错误时信息
			// A null tree yields a fixed XML message asking the user to set reconciliation
			// parameters.
			result = "<?xml version=\"1.0\" encoding = \"UTF-8\"?>\r\n<提示信息>请设置对账参数！</提示信息>";
		}

		return result;
	}
	
	public static String saveFile(String data, String fileName) throws Exception{
		FileStorePathUtil fspu = new FileStorePathUtil("");

		// The millisecond timestamp makes the name differ per call time, for example "rep" becomes
		// "rep_<time>.xml" under the store path.
		String saveTime = "_" + DateUtil.getNow("yyyyMMdd-HHmmssSSS") + ".xml";
		File file = new File(fspu.getFilePath() + fileName + saveTime);
		
		FileUtil fu = null;
		try 
		{
			// The directory is obtained by removing the file name from the full path.
			String dir = file.getPath().replaceAll(file.getName(), "");
			fu = new FileUtil(dir, file.getName());
			
			if (!file.exists())
				file.createNewFile();

			fu.write(data);
		} 
		catch (Exception e) 
		{
			throw e;
		} 
		finally 
		{
			// The writer is closed in finally whether writing succeeded or threw.
			if (fu != null)
				fu.close();
		}
		
		return "";
	}
	
	/**
	 * 获取文件内容
	 * @param fsn
	 * @param fileType
	 * @param cAssCode
	 * @return
	 * @throws YssException 
	 */
	public String getFileContent(String fsn,String fileType,String cAssCode) throws YssException{
		// For example fsn "F1" and fileType "1241" read path + "F1_1241.xml".
		String fileName = path + fsn + "_" + fileType + ".xml";
		
		File file = new File(fileName);
		
		String content = "";
		
		//文件存在则读取内容
		if(file.exists())
			content = FileUtil.readFileByLines(fileName);
		
		//没有内容则重新生成报文
		if(content.isEmpty())
		{
			ErDataService dservice = new ErDataService();
			content = getFile(dservice.getXmlFileRoot(fsn, fileType, cAssCode));
		}
		
		return content;
	}
	
}
