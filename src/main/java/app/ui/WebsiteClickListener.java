package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// A tap on the website in a profile's bio: the browser opens it.
public final class WebsiteClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final User user;
    public final Media media;

    public WebsiteClickListener(UserDetailDelegate delegate, User user, Media media) {
        this.delegate = delegate;
        this.user = user;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        String url = this.user.externalUrl;
        // With no website in the bio, the tap does nothing.
        if (url == null) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        try {
            this.delegate.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(view.getContext(), url);
        }
    }
}
