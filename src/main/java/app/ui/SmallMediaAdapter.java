/*
 * Binds one kind of row that shows a media thumbnail with its caption, date line and like or view
 * count. getView inflates the row and its holder once. On each bind it refreshes the binder's
 * layout cache and rebinds every view from the Media and its playback state, so recycled rows
 * carry nothing stale apart from what the binder caches. The binder is shared by all rows and
 * keeps the scaled heart icon after its first use.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

/**
 * Adapter for a small media row which displays media, caption, time, and like or view count.
 */
public final class SmallMediaAdapter extends BaseRowAdapter {
    private final Context context;
    /**
     * Shared across rows and passed to every row's click and touch listeners; it also holds the
     * layout cache and heart icon set during binding.
     */
    private final SmallMediaBinder binder;

    public SmallMediaAdapter(Context context, CommentMenuCallbacks callbacks, CommentRepository commentRepository, AnalyticsModule module) {
        this.context = context;
        this.binder = new SmallMediaBinder(callbacks, module, commentRepository);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    private View inflateRow(ViewGroup parent) {
        View view;
        view = LayoutInflater.from(this.context).inflate(R.layout.row_small_media, parent, false);

        SmallMediaHolder holder = new SmallMediaHolder();
        holder.media = (IgImageButton) view.findViewById(R.id.row_small_media_media);
        holder.caption = (TextView) view.findViewById(R.id.row_small_media_caption);
        holder.timeAgo = (TextView) view.findViewById(R.id.row_small_media_time_ago);
        holder.likeOrViewCount = (TextView) view.findViewById(R.id.row_small_media_like_or_view_count);
        view.setTag(holder);

        return view;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object state, Object data) {
        view = view == null ? inflateRow(parent) : view;

        SmallMediaBinder binder = this.binder;
        Context context = this.context;
        SmallMediaHolder holder = (SmallMediaHolder) view.getTag();
        Media media = (Media) state;
        PlaybackItemState playbackState = (PlaybackItemState) data;

        // Reassigned on every bind, before the caption is built, because the top-comment caption
        // path reads its text paint.
        binder.layouts = FeedLayoutCache.getInstance(context);

        IgImageButton mediaView = holder.media;
        // New listeners are made on each bind so they point at the media now shown in this row.
        SmallMediaClickListener clickListener = new SmallMediaClickListener(binder, media);
        SmallMediaTouchListener touchListener = new SmallMediaTouchListener(binder, media);

        mediaView.moduleName = binder.moduleProvider.getModuleName();
        // Clearing the filter and forcing visibility and the unpressed state undo what an earlier
        // binding or touch left on a recycled view.
        mediaView.setColorFilter(null);
        mediaView.setVisibility(View.VISIBLE);
        mediaView.setUrl(media.getImageUrl());

        mediaView.setContentDescription(media.getAltText());
        mediaView.setShowPressed(false);
        mediaView.setOnClickListener(clickListener);
        mediaView.setOnTouchListener(touchListener);
        mediaView.setShowVideoIcon(media.isVideo());

        boolean autoPlay = playbackState.autoPlay;

        CommentRepository commentRepository = binder.repository;
        FeedLayoutCache layouts = binder.layouts;
        Comment caption = media.topComment;
        Context captionContext = holder.caption.getContext();

        // When the media has a top comment, its text is laid out with the feed text paint.
        // Otherwise the plain caption text is built with the theme's bold-link color.
        if (caption != null) {
            SpannableStringBuilder builder = TextLayoutFactory.build(
                    captionContext,
                    caption,
                    autoPlay,
                    true,
                    false,
                    true,
                    commentRepository,
                    layouts.textPaint
            );

            holder.caption.setText(builder);
        } else {
            String commentText = media.getCaptionText();
            int color = ThemeUtil.resolveAttr(captionContext, R.attr.textColorBoldLink);
            SpannableStringBuilder builder = CommentRepository.buildFeedText(
                    captionContext, media, commentText, true, color);

            holder.caption.setText(builder);
        }

        // Lets link spans in either caption form react to taps.
        holder.caption.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String dateStr = DurationFormatter.formatAbsolute(context, media.getTakenAt());
        // The absolute date is upper-cased in the configured locale before it is appended. For
        // edited media, " · edited" follows, so the line reads as the date, a middle dot, then the
        // edited label.
        FeedTextBinder.appendWithSeparator(builder, dateStr.toUpperCase(context.getResources().getConfiguration().locale), null);

        if (media.edited) {
            Resources res = context.getResources();
            String edited = res.getString(R.string.edited);
            builder.append(" \u00b7 ").append(edited);
        }

        // Only plain text is kept; toString drops any spans the builder holds.
        holder.timeAgo.setText(builder.toString());

        TextView likeOrViewCountView = holder.likeOrViewCount;

        // like/view count
        if (ExploreModelHelper.isViewCountVisible(media)) {
            SpannableStringBuilder likeOrViewCountText = SpannedTextFactory.createViewCount(likeOrViewCountView.getContext(), media, false);
            likeOrViewCountView.setText(likeOrViewCountText);
            likeOrViewCountView.setMovementMethod(LinkMovementMethod.getInstance());
            likeOrViewCountView.setVisibility(View.VISIBLE);
        } else if (media.likeCount > 0) {
            SpannableStringBuilder likeOrViewCountText = SpannedTextFactory.createLikeCount(likeOrViewCountView.getContext(), media, false);
            likeOrViewCountView.setText(likeOrViewCountText);
            likeOrViewCountView.setMovementMethod(LinkMovementMethod.getInstance());
            likeOrViewCountView.setVisibility(View.VISIBLE);
        } else {
            likeOrViewCountView.setVisibility(View.GONE);
        }

        TextView likeOrViewCountView2 = holder.likeOrViewCount;
        Drawable likeIcon = null;
        if (media.isLiked()) {
            // The heart is built once and cached on the shared binder. The drawable is cast to
            // BitmapDrawable, so the resource must be a bitmap. It is then scaled to a square of
            // the dimension's pixel size and tinted with the theme's active like color.
            if (binder.heartDrawable == null) {
                Drawable heartDrawable = ColorResolver.getDrawable(context, R.drawable.instagram_heart_filled_24);
                Bitmap heartBitmap = ((BitmapDrawable) heartDrawable).getBitmap();
                int heartSize = context.getResources().getDimensionPixelSize(R.dimen.row_small_media_like_icon_size);
                Bitmap scaledHeartBitmap = Bitmap.createScaledBitmap(heartBitmap, heartSize, heartSize, true);
                binder.heartDrawable = new BitmapDrawable(context.getResources(), scaledHeartBitmap);
                binder.heartDrawable.setColorFilter(ColorFilters.create(ThemeUtil.resolveAttr(context, R.attr.feedLikeActiveColor)));
            }

            likeIcon = binder.heartDrawable;
        }

        // Passing null for media that is not liked removes a heart left on a recycled row.
        ViewUtils.setCompoundDrawableStart(likeOrViewCountView2, likeIcon);

        return view;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object data, Object data2) {
        rowViewHolder.bind(0, (Media) data, (PlaybackItemState) data2);
    }
}
