/*
 * Collects the comment composer's views by id from one root view, so callers reach them without
 * repeated lookups. The two emoji picker view sets are created only on demand. Each picker getter
 * inflates its ViewStub on the first call, builds the views object from the root and caches it;
 * later calls return the cached object. The second picker also receives the session and composer
 * callbacks held here.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.widget.dismissablecallout.DismissableCallout;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

import info.greensoft.igplus.R;

/**
 * Holds the views of the comment composer.
 */
public final class CommentComposerHolder {
    public final View composerContainer;
    public final ComposerAutoCompleteTextView editText;
    public final ImageView mentionButton;
    public final ImageView emojiButton;
    public final TextView postButton;
    public final View postClickArea;
    public final View divider;
    public final DismissableCallout callout;
    public final GradientSpinnerAvatarView avatar;

    public final UserSession session;

    public final View root;

    public final ViewStub emojiPickerV1Stub;

    public final ViewStub emojiPickerV2Stub;

    public final CommentComposerCallbacks listener;

    /**
     * Both stay null until the matching getter is first called, so read them directly only where
     * null is expected.
     */
    public EmojiPickerV1Views emojiPickerV1;
    public EmojiPickerV2Views emojiPickerV2;

    public CommentComposerHolder(UserSession session, View view, CommentComposerCallbacks callbacks) {
        this.session = session;
        this.root = view;
        this.composerContainer = view.findViewById(R.id.layout_comment_composer_container);
        this.editText = (ComposerAutoCompleteTextView) view.findViewById(R.id.layout_comment_thread_edittext);
        this.mentionButton = (ImageView) view.findViewById(R.id.layout_comment_thread_mention_button);
        this.emojiButton = (ImageView) view.findViewById(R.id.layout_comment_thread_emoji_button);

        this.postButton = (TextView) view.findViewById(R.id.layout_comment_thread_post_button);
        this.postClickArea = view.findViewById(R.id.layout_comment_thread_post_button_click_area);
        this.divider = view.findViewById(R.id.layout_comment_composer_divider);
        this.callout = (DismissableCallout) view.findViewById(R.id.layout_comment_composer_callout);
        this.avatar = (GradientSpinnerAvatarView) view.findViewById(R.id.layout_comment_composer_avatar);
        this.emojiPickerV1Stub = (ViewStub) view.findViewById(R.id.layout_comment_composer_emoji_picker_v1_stub);
        this.emojiPickerV2Stub = (ViewStub) view.findViewById(R.id.layout_comment_composer_emoji_picker_v2_stub);
        this.listener = callbacks;
    }

    public final EmojiPickerV1Views getEmojiPickerV1() {
        if (this.emojiPickerV1 == null) {
            // A ViewStub can be inflated only once because it removes itself from the hierarchy.
            // The null check on the cached field prevents a second inflate, which would throw.
            this.emojiPickerV1Stub.inflate();
            this.emojiPickerV1 = new EmojiPickerV1Views(this.root);
        }
        return this.emojiPickerV1;
    }

    public final EmojiPickerV2Views getEmojiPickerV2() {
        if (this.emojiPickerV2 == null) {
            this.emojiPickerV2Stub.inflate();
            // Built after its stub is inflated, like the first picker, and given the session and
            // callbacks passed to this holder's constructor.
            this.emojiPickerV2 = new EmojiPickerV2Views(this.session, this.root, this.listener);
        }
        return this.emojiPickerV2;
    }
}
