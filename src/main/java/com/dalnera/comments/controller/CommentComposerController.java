/*
 * Runs the comment composer of a thread. onViewCreated creates the ComposerViewHolder and
 * onDestroyView drops it, and most methods that touch views return early while it is null. A text
 * watcher keeps the post button enabled only for text that isn't blank, and clears the reply
 * target once the input is emptied. Posting trims the input, creates the comment with
 * CommentPoster, clears the input and the reply target, and sends it with a request from
 * CommentRequestFactory. send resends a comment that already exists. The reply target lives in the
 * comment field, so it survives without views and refreshComposer applies it again.
 */
package com.dalnera.comments.controller;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ui.CommentComposerHost;
import app.ui.AnalyticsModule;
import app.ui.ApiRequest;
import app.ui.BaseController;
import app.ui.ListViewFragment;
import app.ui.Comment;
import app.ui.CommentComposerCallbacks;
import app.ui.CommentPoster;
import app.ui.CommentRequestFactory;
import app.ui.CommentThreadFragment;
import app.ui.ComposerCallbacks;
import app.ui.ComposerListener;
import app.ui.ComposerViewHolder;
import app.ui.DeviceInfo;
import app.ui.EmojiBarController;
import app.ui.EmojiPickerV1Controller;
import app.ui.Media;
import app.ui.MentionSuggestionAdapter;
import app.ui.NetworkInfo;
import app.ui.ReplyLogger;
import app.ui.UserSession;
import app.ui.ViewUtils;

// The comment composer of a comment thread: its input, reply banner and emoji picker, and the posting of what is typed.
public final class CommentComposerController extends BaseController implements CommentComposerCallbacks {
    public final Context context;
    public final UserSession userSession;
    public final ListViewFragment hostFragment;
    public final CommentThreadFragment threadFragment;
    public final AnalyticsModule analyticsModule;
    public final CommentComposerHost commentCallback;
    public final ComposerListener composerListener;
    public final ReplyLogger replyLogger;
    public final ComposerCallbacks composerCallbacks;
    public final EmojiBarController emojiBarController;
    /**
     * While this is null the composer counts as disabled, and postComment does nothing.
     */
    public Media media;
    /**
     * The comment being replied to; when posting, it is passed as the parent.
     */
    public Comment comment;
    public int carouselIndex;
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    public ComposerViewHolder mViewHolder;
    public EmojiPickerV1Controller emojiPickerController;
    public MentionSuggestionAdapter mentionAdapter;
    public int bannerHeight;
    public int emojiPickerHeight;
    public boolean inlineSuggestionsEnabled;
    public boolean postButtonMarginEnabled;
    public boolean emojiPickerV1Enabled;
    public boolean composerExtraEnabled;
    public boolean composerTweakEnabled;
    public boolean emojiBarEnabled;
    public boolean restoreEmojiPickerState;
    public boolean newReplyBannerEnabled;
    /**
     * Kept even while no views exist.
     */
    private boolean emojiPickerExpanded;

    public CommentComposerController(Context context, UserSession userSession, ListViewFragment hostFragment, CommentThreadFragment threadFragment,
                                     AnalyticsModule analyticsModule, CommentComposerHost commentCallback, ComposerListener composerListener,
                                     ReplyLogger replyLogger, ComposerCallbacks composerCallbacks) {
        this.context = context;
        this.userSession = userSession;
        this.hostFragment = hostFragment;
        this.threadFragment = threadFragment;
        this.analyticsModule = analyticsModule;
        this.commentCallback = commentCallback;
        this.composerListener = composerListener;
        this.replyLogger = replyLogger;
        this.composerCallbacks = composerCallbacks;
        this.emojiBarController = new EmojiBarController(userSession);
    }

    public static boolean isComposerEnabled(CommentComposerController controller) {
        // Commenting is allowed only when media is set and doesn't disable comments.
        return controller.media != null && !controller.media.isCommentingDisabled();
    }

    public static boolean hasComposerView(CommentComposerController controller) {
        return controller.mViewHolder != null;
    }

    public static boolean showsEmojiButton(CommentComposerController controller) {
        // The emoji button shows only when the picker flag is on, a picker exists, and the picker
        // is not always expanded.
        return controller.emojiPickerV1Enabled && controller.emojiPickerController != null && !controller.emojiPickerController.alwaysExpanded;
    }

    public static Resources getResources(CommentComposerController controller) {
        return controller.context.getResources();
    }

    /**
     * Call only while the views exist: unlike the other view methods, this one doesn't check
     * mViewHolder.
     */
    public static void enableInput(CommentComposerController controller) {
        controller.mViewHolder.commentInput.setEnabled(true);
        controller.mViewHolder.commentInput.setFocusableInTouchMode(true);
        controller.mViewHolder.postButton.setVisibility(View.VISIBLE);
    }

    public static void updatePostButtonState(CommentComposerController controller) {
        if (controller.mViewHolder == null) {
            return;
        }
        // The text is trimmed, so input of only spaces such as "   " counts as empty and leaves
        // the button disabled at 30% opacity.
        boolean hasText = !TextUtils.isEmpty(controller.mViewHolder.commentInput.getText().toString().trim());
        controller.mViewHolder.postButton.setEnabled(hasText);
        controller.mViewHolder.postButton.setAlpha(hasText ? 1.0f : 0.3f);
    }

    @Override
    public final void onViewCreated(View view) {
        this.mViewHolder = new ComposerViewHolder(view);
        // A new picker is created each time the views are created, with this controller passed for
        // both callback roles.
        this.emojiPickerController = new EmojiPickerV1Controller(this, this, this.replyLogger, this.userSession);
        this.mViewHolder.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                updatePostButtonState(CommentComposerController.this);
                // Emptying the input drops the reply target and hides its banner. This also fires
                // when postComment clears the input.
                if (text.length() == 0 && CommentComposerController.this.comment != null) {
                    setReplyTarget(null, false);
                }
            }
        });
        this.mViewHolder.postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postComment();
            }
        });
        // Sets the button's state for whatever text the input already holds.
        updatePostButtonState(this);
    }

    @Override
    public final void onDestroyView() {
        this.mViewHolder = null;
    }

    @Override
    public final void insertText(String text) {
        if (this.mViewHolder == null) {
            return;
        }
        // With no cursor the selection start is -1, so the value is clamped and the text goes in
        // at position 0.
        int start = Math.max(this.mViewHolder.commentInput.getSelectionStart(), 0);
        this.mViewHolder.commentInput.getText().insert(start, text);
    }

    public final void setReplyTarget(Comment target, boolean prefill) {
        // Stored before the view check, so a target set while no views exist is shown later by
        // refreshComposer.
        this.comment = target;
        if (this.mViewHolder == null) {
            return;
        }
        if (target == null) {
            this.mViewHolder.replyBanner.hide();
            return;
        }
        this.mViewHolder.replyBanner.show(target);
        if (prefill && target.getUser() != null) {
            // Username "ana" gives "@ana ". If the input doesn't already start with this prefix,
            // the whole input is replaced by it. The cursor then moves to the end.
            String prefix = "@" + target.getUser().getUsername() + " ";
            if (!this.mViewHolder.commentInput.getText().toString().startsWith(prefix)) {
                this.mViewHolder.commentInput.setText(prefix);
            }
            this.mViewHolder.commentInput.setSelection(this.mViewHolder.commentInput.length());
        }
    }

    public final void openKeyboard() {
        // A disabled input never takes focus or opens the keyboard.
        if (this.mViewHolder != null && this.mViewHolder.commentInput.isEnabled()) {
            this.mViewHolder.commentInput.requestFocus();
            ViewUtils.showKeyboard(this.mViewHolder.commentInput);
        }
    }

    public final void dismissKeyboard() {
        if (this.mViewHolder != null) {
            ViewUtils.hideKeyboard(this.mViewHolder.commentInput);
        }
    }

    public final void refreshComposer() {
        if (this.mViewHolder == null) {
            return;
        }
        if (this.comment != null) {
            this.mViewHolder.replyBanner.show(this.comment);
        } else {
            this.mViewHolder.replyBanner.hide();
        }
        updatePostButtonState(this);
    }

    public final void updateComposer() {
        refreshComposer();
        // The keyboard opens only when a composer listener exists and the media has composerOpened
        // set.
        if (this.composerListener != null && this.media != null && this.media.composerOpened) {
            openKeyboard();
        }
    }

    public final void setEmojiPickerExpanded(boolean expanded) {
        // The state is kept even without views; only the visibility change needs them.
        this.emojiPickerExpanded = expanded;
        if (this.mViewHolder == null) {
            return;
        }
        this.mViewHolder.getEmojiPickerViews().emojiPickerParent.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    private void postComment() {
        if (this.mViewHolder == null || this.media == null) {
            return;
        }
        // The trimmed text is what gets posted; blank input does nothing.
        final String text = this.mViewHolder.commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        final Comment posted = CommentPoster.createComment(text, this.media, this.userSession.getUser(), 0, 0, null);
        // Captured before the next two lines, because clearing the input and the target both set
        // comment to null.
        final Comment parent = this.comment;
        this.mViewHolder.commentInput.setText("");
        setReplyTarget(null, false);
        // send passes these two booleans the other way round (false, then true).
        CommentPoster.sendComment(this.media, posted, null, this.context, this.analyticsModule, request(posted), this.commentCallback, parent, true,
                this.userSession, false);
    }

    // Sends again a comment that shows in the thread as posting (one retried after it failed).
    public final void send(final Comment posted, Comment parent) {
        // Uses the comment's own media rather than this.media, so a comment on other media can be
        // resent.
        CommentPoster.sendComment(posted.media, posted, null, this.context, this.analyticsModule, request(posted), this.commentCallback, parent, false,
                this.userSession, true);
    }

    private ApiRequest request(Comment posted) {
        // The request is built for each send, so a resent comment carries the connection type at
        // the time it is resent.
        return CommentRequestFactory.createRequest(posted, this.analyticsModule.getModuleName(), NetworkInfo.getConnectionType(this.context),
                DeviceInfo.getDeviceName(this.context), this.userSession);
    }
}
