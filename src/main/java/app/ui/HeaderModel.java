package app.ui;

// A notice shown above a profile's posts, such as the shoppable feed's or the privacy notice.
public class HeaderModel {
    public String text;

    public String getTitle() {
        return this.text;
    }
}
