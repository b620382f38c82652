package app;

public class Debouncer {
}
