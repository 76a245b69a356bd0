package com.brabelor.elecreco.er.mrapi.executer;

/**
 * <p>文件名：Executer1031.java
 * </p>
 *
 */
public class Executer1031 extends Executer1001{
	
}
