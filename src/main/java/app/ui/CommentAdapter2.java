package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.CommentCopyButton;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The rows of a comment thread: the post's caption as its header, then its comments, each with its author, text, like and reply.
public final class CommentAdapter2 extends CommentSelectionState implements ModeListener {
    public final CommentThreadFragment2 fragment;
    public final UserSession session;
    public final CommentFragmentEvents events;
    public final RowCallbacks rowCallbacks;
    public final LikeListener likeListener;
    public final CommentEventCallbacks eventCallbacks;
    public final boolean showCaption;
    public final List<Comment> comments = new ArrayList<>();
    public CommentListDisplayMode displayMode = CommentListDisplayMode.FULL;
    private final List<Comment> rows = new ArrayList<>();
    private Media media;
    private int headerCount;

    public CommentAdapter2(Context context, CommentThreadFragment2 fragment, UserSession session, CommentFragmentEvents events, SwipeCallback swipeCallback,
                           CommentThreadFragment2 host, ActivityRef activityRef, MenuCallbacks menuCallbacks, Object feedActionDelegate,
                           RowCallbacks rowCallbacks, CommentPager pager, CommentEventCallbacks eventCallbacks, LikeListener likeListener, boolean showCaption) {
        super(context);
        this.fragment = fragment;
        this.session = session;
        this.events = events;
        this.rowCallbacks = rowCallbacks;
        this.eventCallbacks = eventCallbacks;
        this.likeListener = likeListener;
        this.showCaption = showCaption;
    }

    public final void bindMedia(Media media, int feedPosition, int carouselIndex) {
        this.media = media;
        this.comments.clear();
        if (media != null) {
            this.comments.addAll(media.commentStore.getComments());
        }
        rebuildRows();
    }

    public final void rebuildRows() {
        this.rows.clear();
        this.headerCount = 0;
        if (this.showCaption && this.media != null && this.media.caption != null && this.displayMode == CommentListDisplayMode.FULL) {
            this.rows.add(this.media.caption);
            this.headerCount = 1;
        }
        for (Comment comment : this.comments) {
            if (!comment.deleted && !this.pendingDeleteComments.contains(comment)) {
                this.rows.add(comment);
            }
        }
        notifyDataSetChanged();
    }

    public final int getHeaderCount() {
        return this.headerCount;
    }

    @Override
    public final int indexOf(String commentId) {
        for (int i = 0; i < this.rows.size(); i++) {
            if (commentId != null && commentId.equals(this.rows.get(i).getCommentId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getPositionForId(String commentId) {
        return indexOf(commentId);
    }

    @Override
    public final Comment getCommentAt(int position) {
        return position >= 0 && position < this.rows.size() ? this.rows.get(position) : null;
    }

    @Override
    public final int getCount() {
        return this.rows.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.row_thread_comment, parent, false);
        final Comment comment = this.rows.get(position);
        IgImageView avatar = (IgImageView) row.findViewById(R.id.row_comment_imageview);
        TextView text = (TextView) row.findViewById(R.id.row_comment_textview);
        ImageView like = (ImageView) row.findViewById(R.id.row_comment_like_button);
        TextView reply = (TextView) row.findViewById(R.id.row_comment_reply);
        User author = comment.getUser();
        if (author != null && author.getAvatarUrl() != null) {
            avatar.setUrl(author.getAvatarUrl());
        }
        SpannableStringBuilder body = new SpannableStringBuilder();
        if (author != null && author.getUsername() != null) {
            body.append(author.getUsername());
            body.setSpan(new StyleSpan(Typeface.BOLD), 0, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            body.append(' ');
        }
        String commentText = comment.getText() == null ? "" : comment.getText();
        int textStart = body.length();
        body.append(commentText);
        // Each #hashtag of the caption or comment opens that hashtag's page.
        for (TextRange range : TextTokenizer.findHashtags(commentText)) {
            final Hashtag hashtag = new Hashtag(commentText.substring(range.start + 1, range.end));
            body.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("hashtag", hashtag);
                    new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, view.getContext(), CommentAdapter2.this.session.userId).setModule(CommentAdapter2.this.fragment).launch(view.getContext());
                }
            }, textStart + range.start, textStart + range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setMovementMethod(LinkMovementMethod.getInstance());
        if (comment.postStatus == PostStatus.Failure) {
            body.append("\n").append(this.context.getString(R.string.posting_failed));
        }
        text.setText(body);
        // The add-on's copy button beside the reply, as the first commit's comment rows have it.
        CommentCopyButton.bindCopyButton(text, (TextView) row.findViewById(R.id.ir_comment_extra_button));
        boolean isCaption = comment.kind == EntryKind.Caption;
        like.setVisibility(isCaption || comment.pending ? View.GONE : View.VISIBLE);
        like.setSelected(comment.liked);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentAdapter2.this.likeListener.onLikeTapped(comment);
            }
        });
        reply.setVisibility(isCaption || comment.pending ? View.GONE : View.VISIBLE);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentAdapter2.this.rowCallbacks.onReplyTapped(comment);
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentAdapter2.this.rowCallbacks.onCommentTapped(comment);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommentAdapter2.this.rowCallbacks.onCommentLongPressed(comment);
                return true;
            }
        });
        boolean selected = this.selectedComments.contains(comment);
        row.setBackgroundColor(selected ? 0x333897F0 : isHighlighted(comment.getCommentId()) ? 0x1AFDCB5C : 0);
        row.setAlpha(comment.pending ? 0.5f : 1.0f);
        return row;
    }
}
