package com.brabelor.elecreco.er.mrapi.executer;

/**
 * Inherits all behaviour from Executer1241; declares no members of its own.
 */
public class Executer9906 extends Executer1241 {

}
