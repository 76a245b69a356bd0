package com.brabelor.elecreco.service.impl;

import com.brabelor.elecreco.service.IErManageService;

/**
 * 电子对账应用的管理接口实现，由激活器注册到 OSGi 服务中
 */
public class ErManageService implements IErManageService {

}
