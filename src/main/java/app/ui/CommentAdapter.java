/*
 * Binds comments into rows with avatar, text, time, like count, reply and like controls, and
 * posting status. bindItem builds impression state for normal comments and stores it in slot 0, or
 * in slot 1 for new comments when threaded. getView inflates a row of the matching type if none is
 * recycled, then rebinds every part from the Comment and its RowState. The click and touch
 * listeners created in getView all receive the one CommentRowHelper built in the constructor.
 * getView also writes back to RowState, clearing the fade-out highlight and the animate-in flag,
 * so those effects run on one bind only.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui2.CommentCopyButton;

import info.greensoft.igplus.R;

/**
 * Adapter for comments which displays avatar, caption, and like count.
 */
public final class CommentAdapter extends BaseRowAdapter {
    private final Context context;
    private final UserSession session;

    /**
     * Built once per adapter, so every row's listeners share the same fragment, repository and
     * session.
     */
    private final CommentRowHelper helper;

    /**
     * Impression source that buildRowState binds into the state of normal comments.
     */
    private final ImpressionSource controller;
    /**
     * When true, bindItem routes new comments to the threaded row slot.
     */
    public boolean threaded;

    public CommentAdapter(Context context, UserSession session, CommentThreadFragment fragment, boolean threaded, CommentRepository commentRepository, ImpressionSource imprControl) {
        this.context = context;
        this.session = session;
        this.helper = new CommentRowHelper(fragment, commentRepository, this.session);

        this.threaded = threaded;

        this.controller = imprControl;
    }

    /**
     * Only normal comments get impression state: the builder falls back to the comment id and is
     * bound to this adapter's impression source. Any other kind, such as a caption, gets the
     * shared empty state.
     */
    public static StateHolder buildRowState(CommentAdapter adapter, Comment comment, RowState rowState) {
        if (comment.kind == EntryKind.Normal) {
            ImpressionEventBuilder builder = StateHolder.of(comment, rowState);
            builder.fallback = comment.getCommentId();

            return builder.bind(adapter.controller).build();
        }

        return StateHolder.EMPTY;
    }

    /**
     * @return 2: a plain comment row and a threaded comment row
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Both view types inflate the same layout and differ only in the flag passed to setupRow:
     * false for plain, true for threaded. Any other type throws.
     */
    private View inflateRow(int viewType, ViewGroup parent) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(this.context).inflate(getLayout(), parent, false);
                CommentRowHelper.setupRow(view, false);
                
                return view;

            case 1:
                View threadedView = LayoutInflater.from(this.context).inflate(getLayout(), parent, false);
                CommentRowHelper.setupRow(threadedView, true);

                return threadedView;

            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    /**
     * The flag is read on each inflation, so a change affects only rows inflated afterwards;
     * recycled rows keep the layout they were built with.
     */
    private static int getLayout() {
        if (ExperimentFlags.likePositionExperiment.get().booleanValue()) {
            return R.layout.row_comment_new_like_pos;
        }
        return R.layout.row_comment;
    }

    @Override
    public final View getView(int position, View reusableView, ViewGroup parent, Object obj, Object obj1) {
        View view = reusableView;
        // The position argument serves as the view type here, so only 0 or 1 can inflate a row.
        if (reusableView == null) {
            view = inflateRow(position, parent);
        }
        Comment comment = (Comment) obj;
        RowState state = (RowState) obj1;

        CommentRowHelper helper = this.helper;
        Context context = this.context;
        UserSession session = this.session;

        // Relies on the row's tag holding a CommentRowHolder, for recycled and freshly inflated
        // views alike.
        CommentRowHolder holder = (CommentRowHolder) view.getTag();

        User user = comment.getUser();
        // A non-null result turns on the avatar's gradient spinner and is handed to the avatar
        // click listener.
        ReelModel ringModel = ApiClient.feedRingResolver.resolve(session, user, user.reelKey);
        CommentRowHelper.bindState(holder, state);

        // Double the top padding of indented rows
        ViewUtils.setTopPadding(holder.row, state.indented ? holder.row.getPaddingTop() * 2 : holder.row.getPaddingTop());
        holder.divider.setVisibility(state.divider ? View.VISIBLE : View.GONE);

        // comment avatar picture
        holder.avatar.setUrl(comment.getUser().getAvatarUrl(), null);
        holder.avatar.setGradientSpinnerVisible(ringModel != null);

        // Rows are recycled, so the current user's own avatar must clear a listener left by an
        // earlier binding; other users' avatars get a fresh RingClickListener.
        if (!comment.getUser().isCurrentUser()) {
            holder.avatar.setOnClickListener(new RingClickListener(helper, ringModel, holder, comment));
        } else {
            holder.avatar.setOnClickListener(null);
        }

        // Background precedence: the highlighted flag wins with blue_1; otherwise HIGHLIGHTED
        // gives blue_0, FADING_OUT_HIGHLIGHT fades blue_0 to white, and any other state is plain
        // white.
        if (state.highlighted) {
            holder.row.setBackgroundColor(ColorResolver.getColor(context, R.color.blue_1));
        } else if (state.highlightState == HighlightState.HIGHLIGHTED) {
            holder.row.setBackgroundColor(ColorResolver.getColor(context, R.color.blue_0));
        } else if (state.highlightState == HighlightState.FADING_OUT_HIGHLIGHT) {
            TransitionDrawable background = new TransitionDrawable(new ColorDrawable[] {
                    new ColorDrawable(ColorResolver.getColor(context, R.color.blue_0)),
                    new ColorDrawable(ColorResolver.getColor(context, R.color.white))
            });
            holder.row.setBackground(background);
            // Fades over 250 ms; the state is reset to NONE right after, so a later rebind of this
            // row paints plain white instead of replaying the fade.
            background.startTransition(250);

            state.highlightState = HighlightState.NONE;
        } else {
            holder.row.setBackgroundColor(ColorResolver.getColor(context, R.color.white));
        }

        // comment text
        holder.text.setText(
                helper.repository.buildText(
                        holder.text.getContext(),
                        comment,
                        true,
                        ExperimentFlags.richTextExperiment.get(),
                        false
                )
        );

        // Needed for the link spans in the built text to respond to taps.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());

        // comment caption time
        String timeDesc = CommentRowHelper.shouldHideTime(comment) ? "" : DurationFormatter.format(context, comment.getCreatedAt()).toString();
        // Only captions of edited media get the suffix. Example: a time of "2h" becomes "2h ·
        // edited"; if the time is hidden, the label is just "edited".
        if (comment.kind == EntryKind.Caption && comment.media.edited) {
            String editedString = context.getResources().getString(R.string.edited);
            timeDesc = timeDesc.isEmpty() ? editedString : timeDesc + " \u00b7 " + editedString;
        }
        // An empty label collapses the time view.
        if (!timeDesc.isEmpty()) {
            holder.time.setText(timeDesc);
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.time.setVisibility(View.GONE);
        }

        // like count
        int likeCount = comment.likeCount;
        // Zero or negative counts hide the label. The plural resource gets the count both as the
        // quantity and as the format argument, so a count of 1 picks the singular form.
        if (likeCount > 0) {
            holder.likeCount.setText(context.getResources()
                    .getQuantityString(R.plurals.comment_like_count, likeCount, likeCount));
            holder.likeCount.setVisibility(View.VISIBLE);
            holder.likeCount.setOnClickListener(new LikeCountClickListener(helper, comment));
            CommentCopyButton.bindCopyButton(holder.text, holder.irCommentExtraButton);
        } else {
            holder.likeCount.setVisibility(View.GONE);
        }

        // reply button
        boolean hidden = state.hidden;
        boolean captionReplyEnabled = state.captionReplyEnabled;

        // Caption replies need both the helper's organic flag and this row's captionReplyEnabled
        // flag.
        boolean organic = helper.organic && captionReplyEnabled;

        // A row gets the button only if it is not hidden, its time is not hidden, and it is either
        // a normal comment or a caption with organic set. Example: a caption whose row has
        // captionReplyEnabled false shows no button.
        boolean postable = !hidden
                && (comment.kind == EntryKind.Normal || comment.kind == EntryKind.Caption && organic)
                && (!CommentRowHelper.shouldHideTime(comment));

        if (postable) {
            holder.replyButton.setVisibility(View.VISIBLE);
            // Captions get a direct message button in place of the reply button
            if (comment.kind == EntryKind.Caption) {
                holder.replyButton.setText(context.getString(R.string.send_a_direct_message, comment.getUser().getUsername()));
                holder.replyButton.setOnClickListener(new DirectMessageClickListener(helper, comment));
                CommentCopyButton.bindCopyButton(holder.text, holder.irCommentExtraButton);
            } else {
                holder.replyButton.setText(R.string.reply_button);
                holder.replyButton.setOnClickListener(new ReplyClickListener(helper, comment));
                CommentCopyButton.bindCopyButton(holder.text, holder.irCommentExtraButton);
            }
        } else {
            holder.replyButton.setVisibility(View.GONE);
        }

        // Only posted comments that are not captions can be liked.
        if (comment.kind != EntryKind.Caption
                && comment.postStatus == PostStatus.Success
        ) {
            holder.likeButton.setSelected(comment.liked);
            holder.likeArea.setOnClickListener(new LikeClickListener(helper, holder, comment));
            holder.likeArea.setContentDescription(context.getResources()
                    .getString(comment.liked ? R.string.tap_to_unlike : R.string.tap_to_like));
            holder.likeArea.setVisibility(View.VISIBLE);
            holder.likeButton.setVisibility(View.VISIBLE);
        } else {
            holder.likeButton.setVisibility(View.GONE);
            boolean hideExp = ExperimentFlags.likePositionExperiment.get();
            // With the like-position experiment on, the area is removed from layout; otherwise
            // INVISIBLE still reserves its space.
            holder.likeArea.setVisibility(hideExp ? View.GONE : View.INVISIBLE);
            holder.likeArea.setOnClickListener(null);
            holder.likeArea.setContentDescription("");
            holder.avatarHolder.ringView.setUrl(null);
        }

        // Posting, Failure and RetryWhenNetworkAvailable each show a status line. A failure that
        // carries its own error message shows it with no click action; only a failure without one
        // offers retry on tap. Other statuses hide the status view, if the layout has one, and
        // clear click handling left by recycling.
        if (comment.postStatus == PostStatus.Posting) {
            CommentRowHelper.bindStatus(holder, context.getResources().getString(R.string.posting_message), ColorResolver.getColor(context, R.color.grey_5), null);
        } else if (comment.postStatus == PostStatus.Failure) {
            if (comment.errorMessage != null) {
                CommentRowHelper.bindStatus(holder, comment.errorMessage, ColorResolver.getColor(context, R.color.red_5), null);
            } else {
                CommentRowHelper.bindStatus(holder, context.getResources().getString(R.string.error_retry_message), ColorResolver.getColor(context, R.color.red_5), new CommentRetryClickListener(helper, comment));
            }
        } else if (comment.postStatus == PostStatus.RetryWhenNetworkAvailable) {
            CommentRowHelper.bindStatus(holder, context.getResources().getString(R.string.offline_status_message), ColorResolver.getColor(context, R.color.grey_9), null);
        } else if (holder.statusView != null) {
            holder.statusView.setVisibility(View.GONE);
            holder.statusView.setOnClickListener(null);
            holder.statusView.setClickable(false);
        }

        // A new touch listener is set on each bind so it refers to the comment now shown in this
        // recycled row.
        holder.row.setLongClickable(true);
        holder.row.setOnTouchListener(new CommentTouchListener(helper, context, holder, comment));

        // Animate new comments
        boolean isNewComment = comment.isNew() && state.animateIn;
        // Fades the row in once; clearing animateIn means later rebinds of the same state show it
        // without animation.
        if (isNewComment) {
            ViewAnimator.of(holder.row)
                    .reset()
                    .alphaFromTo(0.0F, 1.0F)
                    .start();
            state.animateIn = false;
        }

        return view;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object data, Object data2) {
        // The stored state is the impression state from buildRowState, not the RowState passed in.
        // Threaded adapters route new comments to slot 1, the threaded view type, and everything
        // else goes to slot 0.
        Comment comment = (Comment) data;
        StateHolder state = buildRowState(this, comment, (RowState) data2);

        if (threaded && comment.isNew()) {
            rowViewHolder.get(1).state = state;
        } else {
            rowViewHolder.get(0).state = state;
        }
    }
}
