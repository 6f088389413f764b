package parser;

/** A platform's parser and the word its share links contain. */
public final class ParserEntry {
    public final String keyword;
    public final VideoParser parser;

    public ParserEntry(String keyword, VideoParser parser) {
        this.keyword = keyword;
        this.parser = parser;
    }
}
