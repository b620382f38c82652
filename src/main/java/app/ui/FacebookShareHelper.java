package app.ui;

public class FacebookShareHelper {
}
