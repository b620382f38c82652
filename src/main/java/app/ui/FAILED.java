package app.ui;

public class FAILED {
}
