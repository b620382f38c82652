package app.ui;

public class SponsoredItem {
}
