package app.ui;

/** A styled run of a server's sentence: its start and end offsets, whether it is bold, its colour ("#rrggbb") and its link. */
public class TextEntity {
    public int start;
    public int end;
    public boolean bold;
    public String color;
    public String url = "";
}
