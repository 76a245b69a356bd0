package com.brabelor.framework.api.manage;

/**
 * Stand-in for the platform's management interface of an application (no members are used).
 */
public interface IManageService {
}
