/*
 * Fills a shared-post view through its child ids: the author's avatar and username, the post image
 * and the caption.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

// Binds a post shared in a conversation: its author's face and name over its picture, and its caption.
public final class MediaShareBinder {
    public void bind(View content, Media media) {
        // A post without an author sets a null avatar URL and name instead of failing.
        User author = media.getUser();
        ((CircularImageView) content.findViewById(R.id.avatar)).setUrl(author == null ? null : author.getProfilePicUrl());
        ((TextView) content.findViewById(R.id.username)).setText(author == null ? null : author.getUsername());
        ((IgProgressImageView) content.findViewById(R.id.image)).setUrl(media.getImageUrl());
        TextView caption = (TextView) content.findViewById(R.id.caption);
        caption.setText(media.getCaptionText());
        // The caption view is removed from layout when the caption is null or empty, so it takes
        // up no space.
        caption.setVisibility(media.getCaptionText() == null || media.getCaptionText().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
