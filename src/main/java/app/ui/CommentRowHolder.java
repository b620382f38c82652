/*
 * Looks up the views of one comment row in a single pass when the holder is built, so binding code
 * can reuse them without searching again. The like button pieces are split: the stub is found
 * here, while the controller, image and view fields stay null until other code assigns them.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

import info.greensoft.igplus.R;

public final class CommentRowHolder {
    public final IgTextLayoutView commentLayout;
    /**
     * A ViewStub can be inflated only once, and it then leaves the layout, so the inflated view
     * has to be kept rather than inflated again.
     */
    public final ViewStub likeStub;
    public LikeButtonController likeController;
    public IgBouncyUfiButtonImageView likeImage;
    public View likeView;

    // A comment thread's row (row_comment): its views, found once when the row is made.
    public final View row;
    public final View divider;
    public final GradientSpinnerAvatarView avatar;
    public final TextView text;
    public final TextView time;
    public final TextView likeCount;
    public final TextView replyButton;
    public final TextView irCommentExtraButton;
    public final TextView statusView;
    public final View likeArea;
    public final View likeButton;
    public final AvatarHolder avatarHolder;

    // The small avatar shown in a row's like area.
    public static final class AvatarHolder {
        public final IgImageView ringView;

        /**
         * Searches the whole row passed in; if the id is absent, findViewById returns null and
         * ringView stays null.
         */
        AvatarHolder(View container) {
            this.ringView = (IgImageView) container.findViewById(R.id.row_comment_like_avatar);
        }
    }

    public CommentRowHolder(View container) {
        this.commentLayout =
                (IgTextLayoutView) container.findViewById(R.id.row_feed_comment_textview_layout);
        this.likeStub =
                (ViewStub) container.findViewById(R.id.row_feed_comment_like_button_stub);
        // Each lookup below returns null when the layout lacks that id; a cast of null succeeds,
        // so a missing view only fails when it is used.
        this.row = container;
        this.divider = container.findViewById(R.id.row_comment_divider);
        this.avatar = (GradientSpinnerAvatarView) container.findViewById(R.id.row_comment_imageview);
        this.text = (TextView) container.findViewById(R.id.row_comment_textview);
        this.time = (TextView) container.findViewById(R.id.row_comment_time);
        this.likeCount = (TextView) container.findViewById(R.id.row_comment_like_count);
        this.replyButton = (TextView) container.findViewById(R.id.row_comment_reply);
        this.irCommentExtraButton = (TextView) container.findViewById(R.id.ir_comment_extra_button);
        this.statusView = (TextView) container.findViewById(R.id.row_comment_status);
        this.likeArea = container.findViewById(R.id.row_comment_like_button_click_area);
        this.likeButton = container.findViewById(R.id.row_comment_like_button);
        this.avatarHolder = new AvatarHolder(container);
    }
}
