package app.ui;

public interface ComposerDataSource {
}
