package app.ui;

// What happened to a megaphone, as its log names it.
public enum MegaphoneAction {
    SEEN("seen"),
    CLICKED("clicked"),
    DISMISSED("dismissed");

    public final String name;

    MegaphoneAction(String name) {
        this.name = name;
    }
}
