package app.ui;

/** A button of a megaphone banner: its label, action and colours as the server sends them. */
public class MegaphoneButton {
    public Object action;
    public Object buttonAction;
    public String text;
    public String url;
    public String backgroundColor;
    public String textColor;
    public String secondaryColor;
}
