/*
 * Service-bus contract for the relation data that declares nothing beyond IServiceBus.
 */
package com.brabelor.elecreco.bi.elecrela.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

public interface IElecRelaService extends IServiceBus {

}
