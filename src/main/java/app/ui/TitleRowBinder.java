package app.ui;

public class TitleRowBinder {
}
