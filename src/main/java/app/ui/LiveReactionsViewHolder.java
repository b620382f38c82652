/*
 * Caches the reactions overlay of a live screen: the reactions layout is found from the root, and
 * every other view is searched only inside it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnera.ui.widget.avatarlike.AvatarLikesView;

import info.greensoft.igplus.R;

public final class LiveReactionsViewHolder {

    /**
     * 点赞界面
     */
    public final ViewGroup reactionsLayout;

    /**
     * 点赞容器
     */
    public final View reactionsContainer;

    /**
     * 点赞评论输入区
     */
    public final View reactionsComposer;

    /**
     * 评论容器
     */
    public final View commentComposerContainer;

    /**
     * 背景
     */
    public final View dismissBackground;

    public final View avatarLikesContainer;
    public final AvatarLikesView avatarLikesView;

    /**
     * 编辑框
     */
    public final EditText commentComposerEditText;

    public LiveReactionsViewHolder(View root) {
        // This lookup must succeed first; a missing reactions layout makes every following lookup
        // throw.
        this.reactionsLayout = (ViewGroup) root.findViewById(R.id.iglive_reactions_layout);

        this.reactionsContainer = reactionsLayout.findViewById(R.id.reactions_container);
        this.reactionsComposer = reactionsLayout.findViewById(R.id.iglive_reactions_composer);
        this.commentComposerContainer = reactionsLayout.findViewById(R.id.iglive_comment_composer_container);
        this.dismissBackground = reactionsLayout.findViewById(R.id.dismiss_view_background);
        this.avatarLikesContainer = reactionsLayout.findViewById(R.id.avatar_likes_container);
        // These casts fix the expected widget types, so giving these ids to views of another class
        // breaks construction with a ClassCastException.
        this.avatarLikesView = (AvatarLikesView) reactionsLayout.findViewById(R.id.avatar_likes_view);
        this.commentComposerEditText = (EditText) reactionsLayout.findViewById(R.id.comment_composer_edit_text);
    }
}
