/*
 * Adds no members; only marks a type as an IServiceBus.
 */
package com.brabelor.elecreco.er.erbbinfo.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

public interface IElecGeneService extends IServiceBus {
}
