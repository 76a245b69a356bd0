/*
 * Declares no methods of its own beyond those inherited from IKeyConvertDataService.
 */
package com.brabelor.elecreco.er.template.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

public interface IDzTemplateDataService extends IKeyConvertDataService{
	
	
	
}
