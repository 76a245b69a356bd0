/*
 * Adds no members; only inherits the key-convert data service contract.
 */
package com.brabelor.elecreco.er.erbbinfo.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

public interface IElecGeneDataService extends IKeyConvertDataService{
}
