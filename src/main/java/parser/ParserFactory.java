package parser;

/** The registry that the short-video screen asks for a parser; its entries are {@link ParserRegistry#entries}. */
public final class ParserFactory {
}
