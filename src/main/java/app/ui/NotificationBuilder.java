package app.ui;

/** NotificationBuilder. */
public class NotificationBuilder {
}
