package app.ui;

/** The notice a gated post's media shows over it: its title and description. */
public final class GatedContent {
    public String title;
    public String description;
}
