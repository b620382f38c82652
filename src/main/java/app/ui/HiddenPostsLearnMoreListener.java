package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

// Opens the help page that explains why a feed's recent posts are hidden.
public final class HiddenPostsLearnMoreListener implements View.OnClickListener {
    public static final String HELP_URL = "https://help.dalnera.com/";

    public final Context context;

    public HiddenPostsLearnMoreListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.openUri(Uri.parse(UrlHelper.localize(HELP_URL, this.context)), this.context);
    }
}
