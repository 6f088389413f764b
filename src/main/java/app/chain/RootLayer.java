/*
 * Adds nothing to ClearCacheTask, and every other layer in this package descends from it.
 */
package app.chain;

public class RootLayer extends ClearCacheTask {}
