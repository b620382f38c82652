/*
 * On a long press it takes the header data's profile URL, which is the hashtag's profilePicUrl,
 * and shows it in a new dialog. The image view fills the dialog's width and wraps its height.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// A long press on a hashtag's picture in its page's header: the picture shows large until the dialog is dismissed.
public final class HashtagHeaderLongClickListener implements View.OnLongClickListener {
    public final HashtagHeaderData headerData;
    public final HashtagHeaderViewHolder holder;

    public HashtagHeaderLongClickListener(HashtagHeaderData headerData, HashtagHeaderViewHolder holder) {
        this.headerData = headerData;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The helper's result is returned, so the long press counts as consumed only when a
        // picture was shown.
        return showPicture(view, this.headerData.getProfileUrl());
    }

    public static boolean showPicture(View anchor, String url) {
        // With no URL, no dialog appears and the press is left to other handlers.
        if (url == null) {
            return false;
        }
        IgImageView picture = new IgImageView(anchor.getContext());
        picture.setUrl(url);
        Dialog dialog = new Dialog(anchor.getContext());
        dialog.setContentView(picture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap outside the picture dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }
}
