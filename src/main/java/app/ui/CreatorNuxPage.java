package app.ui;

/** One page of the creator intro: its title, its text and its picture. */
public final class CreatorNuxPage {
    public final String title;
    public final String description;
    public final int imageRes;

    public CreatorNuxPage(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }
}
