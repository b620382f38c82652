package app.ui;

public class TagActivity {
}
