package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

import info.greensoft.igplus.R;

/**
 * Holds a comment row's text layout; the like stub is inflated only on demand, so the like fields
 * start null.
 */
public final class CommentRowHolder {
    public final IgTextLayoutView commentLayout;
    public final ViewStub likeStub;
    public LikeButtonController likeController;
    public IgBouncyUfiButtonImageView likeImage;
    public View likeView;

    public CommentRowHolder(View container) {
        this.commentLayout =
                (IgTextLayoutView) container.findViewById(R.id.row_feed_comment_textview_layout);
        this.likeStub =
                (ViewStub) container.findViewById(R.id.row_feed_comment_like_button_stub);
    }
}
