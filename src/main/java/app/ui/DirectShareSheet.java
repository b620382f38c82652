package app.ui;

public class DirectShareSheet {
}
