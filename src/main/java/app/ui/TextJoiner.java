package app.ui;

public class TextJoiner {
}
