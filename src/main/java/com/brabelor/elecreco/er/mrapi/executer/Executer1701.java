package com.brabelor.elecreco.er.mrapi.executer;

/**
 * Inherits all behaviour from Executer1001; declares no members of its own.
 */
public class Executer1701 extends Executer1001 {

}
