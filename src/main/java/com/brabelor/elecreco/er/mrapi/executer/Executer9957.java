package com.brabelor.elecreco.er.mrapi.executer;

/**
 * Handles 9957 exactly like Executer1241, with nothing overridden.
 */
public class Executer9957 extends Executer1241 {

}
