package parser;

/** What the page sniffer found: the address of the media the page requested. */
public class SongListTypeToken {
    private final String url;

    public SongListTypeToken(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
