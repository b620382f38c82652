package app.ui;

// A send picked in the recipient picker, kept until the picker is done.
public class StorySetting {
}
