/*
 * Empty link between FourthLayer and SecondLayer that adds no fields or methods.
 */
package app.chain;

public class ThirdLayer extends FourthLayer {}
