package app.ui;

public class ViewModelSource {
}
