package app.ui;

public class TitleClickListener {
}
