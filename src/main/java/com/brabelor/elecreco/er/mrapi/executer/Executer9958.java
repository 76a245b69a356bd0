package com.brabelor.elecreco.er.mrapi.executer;

/**
 * Handles 9958 exactly like Executer1251, with nothing overridden.
 */
public class Executer9958 extends Executer1251 {

}
