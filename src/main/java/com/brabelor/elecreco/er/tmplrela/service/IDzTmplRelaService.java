/*
 * Declares no methods of its own beyond those of IServiceBus.
 */
package com.brabelor.elecreco.er.tmplrela.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

public interface IDzTmplRelaService extends IServiceBus{

}
