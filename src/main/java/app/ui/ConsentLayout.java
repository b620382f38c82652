package app.ui;

// How the terms screen shows its links: one terms link, or a row with the terms and the data policy.
public enum ConsentLayout {
    DEFAULT, ROW
}
