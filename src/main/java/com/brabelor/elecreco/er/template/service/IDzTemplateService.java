/*
 * Declares the template service operations. Every method except the lookup by type and portfolio
 * may throw Exception.
 */
package com.brabelor.elecreco.er.template.service;

import com.brabelor.elecreco.er.template.pojo.DzTemplate;
import com.brabelor.elecreco.er.template.pojo.FileStreamParam;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

/**
 * 对账模板服务：上传、部署、卸载、下载模板，修改状态，查询组合的模板
 */
public interface IDzTemplateService extends IServiceBus {

    /**
     * Returns the template of the given reconciliation type that is linked to one portfolio.
     */
    DzTemplate getTemplateByTypeCodeAndPortCode(String c_TMPL_TYPE, String c_PORTIDEN);

    String deploy(String zipFiles) throws Exception;

    String unDeploy(List<BasePojo> templateList) throws Exception;

    String downLoad(BasePojo basePojo) throws Exception;

    String updateStatus(List<BasePojo> basePojoList) throws Exception;

    List<String> getDeployTemplate() throws Exception;

    String upload(FileStreamParam fileStreamParam) throws Exception;
}
