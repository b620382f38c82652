package app.ui;

public class D {
}
