package app.ui;

// The place screen's side of its place info header.
public interface LocationPageController {
}
