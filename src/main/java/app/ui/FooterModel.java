package app.ui;

// A promotion that a feed header puts at the top of its list.
public final class FooterModel {
    public final String text;

    public FooterModel(String text) {
        this.text = text;
    }
}
