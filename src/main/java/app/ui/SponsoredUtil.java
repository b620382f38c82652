package app.ui;

public class SponsoredUtil {
}
