/*
 * Declares nothing of its own, so it behaves exactly like SecondLayer.
 */
package app.chain;

public class LeafLayer extends SecondLayer {}
