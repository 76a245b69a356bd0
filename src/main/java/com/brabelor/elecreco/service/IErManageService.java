/*
 * Declares no methods of its own beyond those of IManageService.
 */
package com.brabelor.elecreco.service;

import com.brabelor.framework.api.manage.IManageService;

public interface IErManageService extends IManageService{

}
