/*
 * Handles 1242 messages exactly as Executer1251 does, adding nothing.
 */
package com.brabelor.elecreco.er.mrapi.executer;

public class Executer1242 extends Executer1251{

	
	public Executer1242(){
	}

}
