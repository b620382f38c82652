/*
 * Builds and binds the reel preview card. createView inflates the layout and stores createHolder's
 * result in the tag, and bind fills the holder from the first item of the ring state. The gradient
 * frame is sized so its aspect matches the screen's. Only the preview image gets the click
 * listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

import java.util.List;

public final class ReelPreviewViewBinder {

    public static void bind(ReelPreviewHolder holder, ReelRingState state, 
                     ReelPreviewListener listener, List items, boolean isHalfWidth) {
        Context context = holder.frameLayout.getContext();
        // Only item 0 of the state is shown; the items list is passed on to the click listener.
        ReelItem item = state.getItem(0);

        int screenWidth = ViewUtils.screenWidth(context);
        // In half-width mode the root loses its padding and its width is set to half the screen;
        // the layout params are changed in place.
        if (isHalfWidth) {
            holder.root.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
            layoutParams.width = screenWidth / 2;
        }

        holder.profileImage.setUrl(item.user.getProfilePictureUrl());
        holder.username.setText(item.user.getUsername());

        holder.previewImage.setAdjustViewBounds(true);
        holder.previewImage.setUrl(item.getPreviewUrl(context));

        int containerWidth;
        if (isHalfWidth) {
            containerWidth = screenWidth / 2;
        } else {
            containerWidth = screenWidth - holder.container.getPaddingLeft() - holder.container.getPaddingRight();
        }
        // Example: a 1080x1920 screen gives ratio 0.5625. Half width gives 540 wide by 960 tall.
        // Full width with 16 px padding on each side gives 1048 wide and 1048/0.5625 = 1863.1,
        // truncated to 1863.
        float aspectRatio = ((float) screenWidth) / ((float) ViewUtils.screenHeight(context));
        int containerHeight = (int) (((float) containerWidth) / aspectRatio);

        String startColor = item.media.gradientStart;
        String endColor = item.media.gradientEnd;
        // The frame is sized and the gradient drawn only when both colours exist. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        if (!(startColor == null || endColor == null)) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) holder.frameLayout.getLayoutParams();
            frameLayoutParams.height = containerHeight;
            frameLayoutParams.width = containerWidth;
            holder.frameLayout.setLayoutParams(frameLayoutParams);

            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            // A zero radius gives square corners.
            gradient.setCornerRadius(0.0f);
            holder.frameLayout.setBackground(gradient);
        }

        // A sponsored item shows the sponsored label and pins the username to the top. Otherwise
        // the subtitle is hidden and the username is centred vertically.
        if (item.isSponsored()) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(context.getResources().getString(R.string.default_sponsored_label));
            ViewGroup.LayoutParams usernameParams = holder.username.getLayoutParams();
            ((FrameLayout.LayoutParams) usernameParams).gravity = Gravity.TOP;
        } else {
            holder.subtitle.setVisibility(View.GONE);
            ViewGroup.LayoutParams usernameParams = holder.username.getLayoutParams();
            ((FrameLayout.LayoutParams) usernameParams).gravity = Gravity.CENTER_VERTICAL;
        }

        // The listener holds the state, holder and items so a tap can work with them.
        View.OnClickListener clickListener = new ReelPreviewClickListener(listener, state, holder, items);
        holder.previewImage.setOnClickListener(clickListener);
    }

    public static ReelPreviewHolder createHolder(View view) {
        ReelPreviewHolder holder = new ReelPreviewHolder();
        holder.root = view;
        holder.previewImage = (IgProgressImageView) view.findViewById(R.id.preview_image);
        holder.profileImage = (CircularImageView) view.findViewById(R.id.reel_preview_profile_picture);
        holder.username = (TextView) view.findViewById(R.id.reel_preview_username);
        holder.subtitle = (TextView) view.findViewById(R.id.reel_preview_subtitle);
        holder.container = (FrameLayout) view.findViewById(R.id.reel_preview_container);
        holder.frameLayout = (FrameLayout) view.findViewById(R.id.reel_preview_frame_layout);
        return holder;
    }

    public static View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // Inflated without attaching; the caller adds the view to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.reel_preview_content_view, parent, false);
        view.setTag(createHolder(view));
        return view;
    }
}
