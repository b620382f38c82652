package app.ui;

import android.content.Context;

// Builds the menu of a live comment for the viewer who taps it.
public final class CommentMenuBuilder {
    public final User currentUser;
    public final Context context;

    public CommentMenuBuilder(User currentUser, Context context) {
        this.currentUser = currentUser;
        this.context = context;
    }
}
