package app.ui;

public class Toaster {
}
