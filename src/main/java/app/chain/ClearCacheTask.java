package app.chain;

/** Base of the layer chain; the chain adds no members and nothing here uses one. */
public class ClearCacheTask {
}
