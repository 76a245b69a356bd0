package com.brabelor.elecreco.er.mrapi.executer;

/**
 * <p>文件名：Executer1022.java
 * </p>
 *
 */
public class Executer1022 extends Executer1001{

}
