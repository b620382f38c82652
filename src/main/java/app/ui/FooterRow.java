package app.ui;

// SKELETON
public class FooterRow {
}
