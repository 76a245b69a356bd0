/*
 * Data-service contract combining control lookups by type or key with key-to-name conversion; it
 * declares no methods of its own.
 */
package com.brabelor.elecreco.bi.elecrela.service;

import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

public interface IElecIndexDataService extends IControlDataService, IKeyConvertDataService {

}
