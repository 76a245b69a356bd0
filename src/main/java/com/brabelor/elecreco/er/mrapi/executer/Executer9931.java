package com.brabelor.elecreco.er.mrapi.executer;

/**
 * Inherits all behaviour from Executer1071; declares no members of its own.
 */
public class Executer9931 extends Executer1071 {

}
