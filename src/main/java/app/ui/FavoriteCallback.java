package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

// When a story notification change fails, the user's subscription goes back to what it was and a toast says so.
public final class FavoriteCallback extends RequestCallback {
    public final FavoriteManager manager;
    public final User user;
    public final Context context;

    public FavoriteCallback(FavoriteManager manager, User user, Context context) {
        this.manager = manager;
        this.user = user;
        this.context = context;
    }

    @Override
    public void onFail(ApiError error) {
        this.user.favoriteForStories = !this.user.favoriteForStories;
        this.user.notifyChanged();
        Toast.makeText(this.context, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
