package app.ui;

/** The fields of a question sticker while it is being written. */
public class QuestionModelBuilder {
    public String text;
    public String hint;
    public String avatarUrl;
    public int textColour;
    public int colour;
}
