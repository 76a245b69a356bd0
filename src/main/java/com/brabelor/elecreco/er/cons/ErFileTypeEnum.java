/*
 * Reconciliation file types, each carrying a four-digit numeric code that toString returns in
 * place of the constant name.
 */
package com.brabelor.elecreco.er.cons;

public enum ErFileTypeEnum {

	ER_YEB("1001"), ER_GZB("1011"), ER_KMB("1031"), ER_ZCFZB( "1701"), ER_LRB("1801"), ER_SYZQYB("1901");

	private String value = null;

	private ErFileTypeEnum(String value) {
		this.value = value;
	}

	public String toString() {
		return value.toString();
	}
}
