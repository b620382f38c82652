package app.ui;

import android.content.Context;

// Makes the binders of a grid section's cells for one screen and session.
public final class ItemBinderFactory {
    public final Context context;
    public final Object host;
    public final UserSession session;

    public ItemBinderFactory(Context context, Object host, UserSession session) {
        this.context = context;
        this.host = host;
        this.session = session;
    }
}
