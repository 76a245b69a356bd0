/*
 * Reconciliation record states, covering not generated, sending, sent, send failed or succeeded,
 * accepted and identical. Each string equals its constant name.
 */
package com.brabelor.elecreco.er.cons;

public enum ErStateEnum {

	ER_UNGENE("ER_UNGENE"), ER_SEND("ER_SEND"), ER_SENDED("ER_SENDED"), ER_SENDED_FAIL("ER_SENDED_FAIL"), 
	ER_SENDED_SECCUSS("ER_SENDED_SECCUSS"), ER_ACCECPED("ER_ACCECPED"), ER_IDENTICAL("ER_IDENTICAL");

	private String value = null;

	private ErStateEnum(String value) {
		this.value = value;
	}

	public String toString() {
		return value.toString();
	}
}
