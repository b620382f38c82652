/*
 * Finds each composer view by id once, in the constructor, so later code reads fields instead of
 * searching the tree again. The reply banner wraps its own sub-view. The picker's views come from
 * a separate getter, which caches them after its first call.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

import info.greensoft.igplus.R;

// The views of a comment thread's composer; the emoji picker is inflated from its stub on first use.
public final class ComposerViewHolder {
    public final View root;
    public final ComposerAutoCompleteTextView commentInput;
    public final ReplyBanner replyBanner;
    public final View emojiButton;
    public final View inputContainer;
    public final TextView postButton;
    public final View inputAccessory;
    /**
     * Held so the picker can be inflated later. A ViewStub leaves the hierarchy once inflated and
     * cannot be inflated a second time, so this reference is used only once.
     */
    private final ViewStub emojiPickerStub;
    private EmojiPickerV1Views emojiPickerViews;

    public ComposerViewHolder(View view) {
        this.root = view;
        this.commentInput = (ComposerAutoCompleteTextView) view.findViewById(R.id.layout_comment_thread_edittext);
        this.replyBanner = new ReplyBanner(view.findViewById(R.id.comment_composer_reply_banner));
        this.emojiButton = view.findViewById(R.id.layout_comment_thread_emoji_button);
        this.inputContainer = view.findViewById(R.id.layout_comment_composer_input_container);
        this.postButton = (TextView) view.findViewById(R.id.layout_comment_thread_post_button);
        this.inputAccessory = view.findViewById(R.id.layout_comment_composer_avatar);
        this.emojiPickerStub = (ViewStub) view.findViewById(R.id.layout_comment_composer_emoji_picker_v1_stub);
    }

    public final EmojiPickerV1Views getEmojiPickerViews() {
        // The null check makes inflation happen on the first call only. Later calls return the
        // cached views without touching the stub.
        if (this.emojiPickerViews == null) {
            this.emojiPickerStub.inflate();
            // The picker views are looked up from the root, which holds the inflated picker layout
            // once the stub is gone.
            this.emojiPickerViews = new EmojiPickerV1Views(this.root);
        }
        return this.emojiPickerViews;
    }
}
