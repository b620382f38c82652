package app.ui;

public class CtaTextFactory {
}
