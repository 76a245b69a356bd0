/*
 * Declares the service-bus contract for listing reconciliation types and loading an XML file root
 * by its identifiers.
 */
package com.brabelor.elecreco.er.erdata.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

import dataservice.pojo.DzType;

import dzdz.common.pojo.XmlFile;

import java.util.List;

public interface IErDataService extends IServiceBus {
	
	public List<DzType> getDzType();
	
	public XmlFile getXmlFileRoot(String fsn, String fileType, String cAssCode);
	
}
