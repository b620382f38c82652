package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

// The in-app browser that a feed's links open in: whether it is open and where its menu is in its show and hide.
public final class InAppBrowserController {
    public final FragmentActivity activity;
    public final UserSession session;
    public final Object adapter;
    public final FbShareBuilder shareBuilder;
    public final View host;
    public MenuState state = MenuState.CLOSED;
    public boolean isOpen;

    public InAppBrowserController(FragmentActivity activity, UserSession session, Object adapter, FbShareBuilder shareBuilder) {
        this.activity = activity;
        this.session = session;
        this.adapter = adapter;
        this.shareBuilder = shareBuilder;
        this.host = activity.getWindow().getDecorView();
    }

    public static void setOpen(InAppBrowserController controller, boolean open) {
        controller.isOpen = open;
        controller.state = open ? MenuState.OPEN : MenuState.CLOSED;
    }
}
