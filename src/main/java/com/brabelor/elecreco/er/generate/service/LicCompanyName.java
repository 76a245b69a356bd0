/*
 * Holds fixed company-name string constants and has no behaviour of its own.
 */
package com.brabelor.elecreco.er.generate.service;

public class LicCompanyName {

	public static final String COMPANY_GFSC = "甲方示例公司";
	public static final String COMPANY_HTSC_ZG = "乙方示例公司_资管";
	public static final String COMPANY_HTSC_WB = "乙方示例公司_外包";

}
