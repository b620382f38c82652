package app.ui;

// A spotlight card of explore: a theme (such as a hashtag) shown by its cover post, with the texts of the card
// and of the feed it opens.
public final class SpotlightModel {
    public String id;
    public String type;
    // The cover post: the card's picture and the first post of the spotlight's feed.
    public Media image;
    public String headerText;
    public String subheaderText;
    public String title;
    public String superTitle;
}
