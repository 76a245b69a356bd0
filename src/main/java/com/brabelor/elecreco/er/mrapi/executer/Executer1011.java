package com.brabelor.elecreco.er.mrapi.executer;

/**
 * 文件名：Executer1011.java
 *
 */
public class Executer1011 extends Executer1001 {

}
