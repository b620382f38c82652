package app.ui;

public class StableIdGenerator {
}
