package app.ui;

public class VisitContext {
}
