package app.ui;

import android.app.Notification;

/** A notification's expanded form: its long text. */
public final class BigTextNotificationStyle extends Notification.BigTextStyle {
}
