package app.ui;

/** A button of a prompt the inbox shows: its standard action, or a custom one with its data, and its link. */
public final class ButtonModel {
    /** The data a custom action carries. */
    public static final class Data {
        public String phoneNumber;
    }

    public String customAction;
    public ButtonAction action;
    public String url;
    public final Data data = new Data();
}
