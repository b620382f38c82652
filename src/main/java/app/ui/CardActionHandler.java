package app.ui;

// Marks what handles the actions of feed cards; feed adapters receive it and pass it on.
public interface CardActionHandler {
}
