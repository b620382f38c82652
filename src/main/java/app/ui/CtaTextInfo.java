package app.ui;

public class CtaTextInfo {
}
