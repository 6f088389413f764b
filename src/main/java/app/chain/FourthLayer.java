/*
 * Declares no members and inherits everything from RootLayer unchanged.
 */
package app.chain;

public class FourthLayer extends RootLayer {}
