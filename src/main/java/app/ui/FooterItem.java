package app.ui;

// SKELETON
public class FooterItem {
}
