/*
 * Empty link between ThirdLayer and LeafLayer that inherits everything unchanged.
 */
package app.chain;

public class SecondLayer extends ThirdLayer {}
