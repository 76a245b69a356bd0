package com.brabelor.elecreco.er.mrapi.executer;

/**
 * Inherits all behaviour from Executer1251; declares no members of its own.
 */
public class Executer1532 extends Executer1251 {

}
