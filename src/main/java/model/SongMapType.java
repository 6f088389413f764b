package model;

/** One page of the home banner: its image, title, and the link it opens (type picks how). */
public class SongMapType {
    public String type;
    public String title;
    public String url;
    public String imageUrl;
}
