package app.ui;

public interface TimelineHost {
}
