/*
 * Deploys zip-packaged templates and later removes or serves them again. A zip is unpacked through
 * a TemplateManager, its deploy.xml is read, and the result is stored by the DAO together with a
 * virtual path. Virtual paths carry a %YSS_APP_PATH% prefix that the TemplateManager turns into
 * real paths. Each template folder has a zip of the same name in the updownzip folder. Every
 * delete or download first checks, through isUnderBaseDir, that its path lies inside one of these
 * two folders.
 */
package com.brabelor.elecreco.er.template.service.impl;

import com.brabelor.elecreco.er.template.dao.DzTemplateDao;
import com.brabelor.elecreco.er.template.dao.DzTemplateSqlBuilder;
import com.brabelor.elecreco.er.template.pojo.Deploy;
import com.brabelor.elecreco.er.template.pojo.DzTemplate;
import com.brabelor.elecreco.er.template.pojo.FileStreamParam;
import com.brabelor.elecreco.er.template.service.IDzTemplateService;
import com.brabelor.elecreco.er.template.util.ReadMeTool;
import com.brabelor.elecreco.er.template.util.TemplateManager;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DzTemplateService extends ServiceBus<DzTemplateService>implements IDzTemplateService {

	private TemplateManager templateMgr = null;

	/**
	 * Field initializers, including the null one on serviceDao below, run before this body, so the
	 * DAO built here is kept. It is also shared with the base class through the inherited dao
	 * field.
	 */
	public DzTemplateService() {
		serviceDao = new DzTemplateDao(DbPoolFactory.getInstance().getPool(),
				new DzTemplateSqlBuilder());
		dao = serviceDao;
		templateMgr = TemplateManager.NewInstance();
	}

	private DzTemplateDao serviceDao = null;

	public DzTemplate getTemplateByTypeCodeAndPortCode(String c_TMPL_TYPE,
			String c_PORTIDEN) {
		return serviceDao.getTemplateByTypeCodeAndPortCode(c_TMPL_TYPE,
				c_PORTIDEN);
	}

	/**
	 * Deploys each name in a comma-separated list in turn. The first archive the TemplateManager
	 * cannot unpack makes the method return "false" at once, and archives before it stay deployed.
	 * "true" comes back only when the loop gets through every archive.
	 */
	@OperLog(Ignore = true)
	public String deploy(String zipFiles) throws Exception {
		boolean bResult = false;
		try {
			String[] zipFileArry = zipFiles.split(",");
			for (String zipFile : zipFileArry) {
				String fileDir = templateMgr.Deploy(zipFile);
				if (fileDir == null || fileDir.length() == 0)
				{
					return String.valueOf(false);
				}
				// The folder name is the zip name up to its first dot, so "abc.zip" gives
				// .../template/abc/. A name with no dot makes substring throw, and that ends up
				// wrapped in a ServiceException.
				String virtualPath = "%YSS_APP_PATH%/ysselecreco/generate/template/"
						+ zipFile.substring(0, zipFile.indexOf("."))
						+ "/";
				// fileDir is joined to the file name with no separator, so Deploy must return a
				// directory ending in one.
				Deploy deploy = ReadMeTool.readDeploy(fileDir + "deploy.xml");
				serviceDao.deploy(virtualPath, deploy);
				bResult = true;
			}
		} catch (Exception ex) {

			// A YssRuntimeException passes through unchanged; any other failure is logged and
			// wrapped.
			if (ex instanceof YssRuntimeException) {
				throw ex;
			} else {
				logger.log(ex.getMessage());
				throw new ServiceException(ex);
			}
		}
		return String.valueOf(bResult);
	}

	/**
	 * Removes each template's database record, its unpacked folder and its matching zip. Any
	 * exception, including a path outside the template folder, is logged and turns the result into
	 * "false", while templates handled before it stay removed. An empty list also returns "false".
	 */
	public String unDeploy(List<BasePojo> templateList) throws Exception {
		boolean bResult = false;
		File DirFile = null;
		String[] lstFile = null;
		try {
			for (BasePojo basePojo : templateList) {
				DzTemplate dztemplate = (DzTemplate) basePojo;
				String fileDir = templateMgr.convertYSSAPPPath(dztemplate
						.getC_TMPL_PATH());
				// Checked before anything is deleted, so a stored path that resolves outside the
				// template folder removes nothing.
				if (!isUnderBaseDir(fileDir,
						"%YSS_APP_PATH%/ysselecreco/generate/template/")) {
					throw new IllegalArgumentException(
							"Template path is outside the template directory");
				}
				this.deleteById(basePojo);
				DirFile = new File(fileDir);
				// Only the folder's direct entries are deleted, and failed deletes are ignored. A
				// nested folder is not emptied, and any entry left behind keeps DirFile.delete
				// from succeeding.
				lstFile = DirFile.list();
				if (lstFile != null) {
					for (String sFile : lstFile) {
						File file = new File(fileDir + sFile);
						file.delete();
					}
				}
				DirFile.delete();
				
				// Maps the folder to its archive: .../template/abc/ becomes .../updownzip/abc once
				// trailing slashes are trimmed, and then .zip is added.
				fileDir = fileDir.replace("/ysselecreco/generate/template/",
						"/ysselecreco/generate/updownzip/");

				while (fileDir.endsWith("/")) {
					fileDir = fileDir.substring(0, fileDir.length() - 1);
				}

				DirFile = new File(fileDir + ".zip");
				// A missing archive is skipped without error.
				if (DirFile.exists()
						&& isUnderBaseDir(DirFile.getPath(),
								"%YSS_APP_PATH%/ysselecreco/generate/updownzip/")) {
					DirFile.delete();
				}
				bResult = true;
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			bResult = false;
		}
		return String.valueOf(bResult);
	}

	public String downLoad(BasePojo basePojo) throws Exception {
		DzTemplate dzTemplate = (DzTemplate) basePojo;
		// Same folder-to-archive mapping as unDeploy, applied here to the stored path before it is
		// converted.
		String filePath = dzTemplate.getC_TMPL_PATH().replace(
				"/ysselecreco/generate/template/",
				"/ysselecreco/generate/updownzip/");
		filePath = templateMgr.convertYSSAPPPath(filePath);
		while (filePath.endsWith("/")) {
			filePath = filePath.substring(0, filePath.length() - 1);
		}
		String fileName = filePath + ".zip";
		// Only a zip whose resolved path lies under the updownzip folder is handed to
		// copyFileToPlatForm.
		if (!isUnderBaseDir(fileName,
				"%YSS_APP_PATH%/ysselecreco/generate/updownzip/")) {
			throw new IllegalArgumentException(
					"Template path is outside the template directory");
		}

		return templateMgr.copyFileToPlatForm(fileName);
	}

	/**
	 * Both paths are made canonical, which resolves ".." and links, and then the target's parents
	 * are walked upward. The base must be a strict ancestor: with base /x/template,
	 * /x/template/abc passes, /x/template itself fails, and /x/template/../y becomes /x/y and
	 * fails.
	 */
	private boolean isUnderBaseDir(String path, String baseVirtualPath)
			throws IOException {
		File base = new File(templateMgr.convertYSSAPPPath(baseVirtualPath))
				.getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		for (File f = target.getParentFile(); f != null; f = f.getParentFile()) {
			if (f.equals(base)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes every given record through updateById and always returns an empty string.
	 */
	public String updateStatus(List<BasePojo> basePojoList) throws Exception {
		serviceDao.updateById(basePojoList);
		return "";
	}

	public List<String> getDeployTemplate() throws Exception {
		return serviceDao.getDeployTemplate();
	}

	@Override
	public String upload(FileStreamParam fileStreamParam) throws Exception {
		// Uploads land in the updownzip folder, where unDeploy and downLoad look for archives. The
		// TemplateManager's boolean is returned as "true" or "false".
		String filePath = templateMgr
				.getUpLoadFilePath("/ysselecreco/generate/updownzip/");
		boolean bRes = templateMgr.upload(fileStreamParam, filePath);
		return Boolean.toString(bRes);
	}
	
}
