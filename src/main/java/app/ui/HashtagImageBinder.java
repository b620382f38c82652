package app.ui;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

// Shows a hashtag's picture in a round avatar, inset so the hashtag badge fits around it.
public final class HashtagImageBinder {

    public static void bind(CircularImageView imageView, Hashtag hashtag) {
        int padding = imageView.getResources().getDimensionPixelSize(R.dimen.hashtag_avatar_padding);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setUrl(hashtag.profilePicUrl);
    }
}
