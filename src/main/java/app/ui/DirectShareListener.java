package app.ui;

public interface DirectShareListener {
}
