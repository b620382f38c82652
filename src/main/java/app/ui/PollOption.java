package app.ui;

/** One answer of a story poll: its text, colour and vote count. */
public class PollOption {
    public String id;
    public String text;
    public int colorRes;
    public int count;

    public PollOption(String text, int colorRes, int count) {
        this.text = text;
        this.colorRes = colorRes;
        this.count = count;
    }
}
