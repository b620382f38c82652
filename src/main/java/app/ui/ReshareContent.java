package app.ui;

// A post reshared in a direct message, with the text sent along with it.
public class ReshareContent {
    public Media media;
    public String text;
}
