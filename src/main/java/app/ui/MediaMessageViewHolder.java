/*
 * Shows a photo or video message and drives its tap-to-reveal flow. Two content kinds are handled:
 * locally held media with file paths, drawn straight from disk, and a media model whose look
 * depends on the item's reveal status. Each tap in canReact moves that status from concealed to
 * blurred to revealed and refreshes the item in the adapter; bindContent turns the status into
 * blur, hint, overlay and play icon through applyRevealState. A tap once revealed opens the media
 * viewer. The image's tag holds the bound message key so an unchanged image is not reloaded, and
 * unbind clears it.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

import java.io.File;

public class MediaMessageViewHolder extends BaseMessageViewHolder {
    public final UserSession messageContext;
    public final MediaFrameLayout mediaContainer;
    public final IgProgressImageView mediaImage;
    public final ReactionsBarViewHolder reactionsController;
    public final View playIcon;
    public final LazyViewStub tapToRevealStub;
    public TextView tapToRevealSubtitle;
    private final PlayButton zeroRatingPlayButton;
    private final AnalyticsModule sharedPs;

    public MediaMessageViewHolder(View view, BubbleColors bubbleColors, DirectThreadHost directThreadHost2, UserSession userSession, AnalyticsModule moduleProvider) {
        super(view, directThreadHost2, userSession, moduleProvider);
        this.messageContext = userSession;
        this.sharedPs = moduleProvider;
        this.mediaContainer = (MediaFrameLayout) view.findViewById(R.id.original_media_container);
        this.mediaImage = (IgProgressImageView) view.findViewById(R.id.image);
        this.mediaImage.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.playIcon = view.findViewById(R.id.play_icon);
        this.tapToRevealStub = new LazyViewStub((ViewStub) view.findViewById(R.id.tap_to_reveal_stub));
        this.reactionsController = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), bubbleColors, this.threadHost, this.messageContext.getCurrentUser());
        this.zeroRatingPlayButton = VideoLoader.create((ViewStub) view.findViewById(R.id.zero_rating_video_play_button_stub));
        // The bubble background and foreground are set once at construction from the palette, not
        // on each bind.
        getMessageContentView().setBackground(bubbleColors.palette.getBackground());
        setMediaForeground(bubbleColors);
    }

    /**
     * Static, taking the holder as an argument. It sets the blur level, shows a hint over the
     * media or hides the hint when it is null or empty, toggles the play icon and lays a colour
     * over the image, where null clears the overlay. The subtitle view is inflated from its stub
     * on first use and cached in tapToRevealSubtitle.
     */
    public static void applyRevealState(MediaMessageViewHolder mediaMessageViewHolder, int blurLevel, String hint, boolean showPlayIcon, ColorDrawable colorDrawable) {
        ImageRendererHelper.setBlurLevel(mediaMessageViewHolder.mediaImage, blurLevel);
        if (!TextUtils.isEmpty(hint)) {
            mediaMessageViewHolder.tapToRevealStub.setVisibility(View.VISIBLE);
            TextView textView = mediaMessageViewHolder.tapToRevealSubtitle;
            if (textView == null) {
                textView = (TextView) mediaMessageViewHolder.tapToRevealStub.inflate().findViewById(R.id.tap_to_reveal_subtitle);
                mediaMessageViewHolder.tapToRevealSubtitle = textView;
            }
            textView.setText(hint);
        } else {
            mediaMessageViewHolder.tapToRevealStub.setVisibility(View.GONE);
        }
        mediaMessageViewHolder.playIcon.setVisibility(showPlayIcon ? View.VISIBLE : View.GONE);
        mediaMessageViewHolder.mediaImage.setForeground(colorDrawable);
    }

    @Override
    public final void unbind() {
        if (hasCurrentItem()) {
            ReactionsBarViewHolder.unbindListener(this.reactionsController, super.currentItem.message);
        }
        // Clearing the tag makes the next bind load its image even when the message key is the
        // same.
        this.mediaImage.setTag(null);
        super.unbind();
    }

    @Override
    public final boolean canReact(MessageItem messageItem) {
        if (MessageClickHandler.handleClick(messageItem, this.threadHost)) {
            return true;
        }
        // Status 0 is concealed, 1 blurred and 2 revealed. The first two taps each advance one
        // step and log the state being left; a tap at 2 opens the viewer with the image view. Any
        // other value throws.
        switch (messageItem.getRevealStatus()) {
            case 0:
                messageItem.revealStatus = 1;
                this.threadHost.fragment.adapter.refreshItem(messageItem);
                DirectMessageAnalytics.logReveal(this.sharedPs, "concealed");
                return true;
            case 1:
                messageItem.revealStatus = 2;
                this.threadHost.fragment.adapter.refreshItem(messageItem);
                DirectMessageAnalytics.logReveal(this.sharedPs, "blurred");
                return true;
            case 2:
                this.threadHost.openMediaViewer(messageItem.message, this.mediaImage);
                return true;
            default:
                throw new IllegalStateException("Not a valid ImageRevealStatus");
        }
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.message_content_original_media;
    }

    @Override
    public final void bindContent(MessageItem messageItem) {
        DirectMessage directMessage = messageItem.message;
        updateSenderAvatar(messageItem);
        Context context = this.mediaContainer.getContext();
        String messageKey = directMessage.messageKey;
        Object n = directMessage.content;
        float f;
        // Local media with file paths skip the reveal flow entirely.
        if (n instanceof MediaMessageContent) {
            MediaMessageContent mediaMessageContent = (MediaMessageContent) n;
            f = mediaMessageContent.aspectRatio;
            if (mediaMessageContent.isVideo()) {
                // Mirrored videos are flipped with scaleX -1; photos always reset it to 1, because
                // the view may be reused after a mirrored video.
                this.mediaImage.imageView.setScaleX(mediaMessageContent.mirrored ? -1.0f : 1.0f);
                String videoPath = mediaMessageContent.videoPath;
                // An empty video path clears the image instead of loading a file URI.
                if (TextUtils.isEmpty(videoPath)) {
                    this.mediaImage.clearImage();
                } else {
                    this.mediaImage.setUrl(Uri.fromFile(new File(videoPath)).toString());
                }
                this.playIcon.setVisibility(View.VISIBLE);
            } else {
                String uri = Uri.fromFile(new File(mediaMessageContent.photoPath)).toString();
                this.mediaImage.imageView.setScaleX(1.0f);
                this.mediaImage.setUrl(uri);
                this.playIcon.setVisibility(View.GONE);
            }
            this.mediaImage.setTag(messageKey);
        } else {
            // Any other content type is soft-reported and binding stops, so the aspect ratio and
            // the reactions are not updated.
            if (!(n instanceof Media)) {
                ErrorReporter.softReport("MediaMessageViewHolder", "message#getContext returned invalid object " + n.getClass().getSimpleName());
                return;
            }
            Media media = (Media) n;
            f = media.getAspectRatio();
            boolean isVideo = media.isVideo();
            // Case 0 blurs with a grey overlay and a preview hint; case 1 keeps the blur under a
            // translucent black overlay with a photo or video hint; case 2 removes blur, hint and
            // overlay and shows the play icon only for a video with the experiment on.
            switch (messageItem.getRevealStatus()) {
                case 0:
                    applyRevealState(this, 1, context.getString(R.string.direct_tap_to_see_preview), false, new ColorDrawable(ColorResolver.getColor(getContext(), R.color.grey_8)));
                    break;
                case 1:
                    applyRevealState(this, 1, context.getString(isVideo ? R.string.direct_tap_to_reveal_video : R.string.direct_tap_to_reveal_photo), false, new ColorDrawable(ColorResolver.getColor(getContext(), R.color.black_40_transparent)));
                    break;
                case 2:
                    applyRevealState(this, 0, null, isVideo && ExperimentConfig.forUser(this.messageContext).isEnabled(), null);
                    break;
                default:
                    throw new IllegalStateException("Not a valid ImageRevealStatus");
            }
            // The image is reloaded only when the message key is null or CommentPinHelper.matches
            // rejects it against the tag from the previous bind; a rebind for the same key, such
            // as after a reveal step, keeps the loaded image.
            String taggedKey = (String) this.mediaImage.getTag();
            if (messageKey == null || !CommentPinHelper.matches(messageKey, taggedKey)) {
                this.mediaImage.setUrl(media.getDisplayUrl(getContext()));
                this.mediaImage.setTag(messageKey);
            }
            PlayButton playButton = this.zeroRatingPlayButton;
            UserSession userSession = this.messageContext;
            MediaMessageCallback callback = new MediaMessageCallback(this, messageItem);
            ViewGroup.LayoutParams layoutParams = this.mediaImage.getLayoutParams();
            // The zero-rating play button is shown for video and hidden otherwise; the auto-play
            // setting comes from the session.
            CollectionTouchCallback playButtonState = isVideo ? CollectionTouchCallback.SHOW : CollectionTouchCallback.HIDDEN;
            VideoLoader.bindZeroRatingBadge(playButton, userSession, callback, AutoPlayStore.isAutoPlayEnabled(userSession), false, playButtonState);
            // Visibility 0 is View.VISIBLE; when the button stub is visible, the button gets the
            // image's layout params so it matches the image's size.
            if (playButton.buttonStub.getVisibility() == 0) {
                playButton.getView().setLayoutParams(layoutParams);
            }
            // The accessibility text names the sender and whether a photo or video was sent, and
            // is set only when a sender is known.
            if (directMessage.getSenderUser() != null) {
                this.mediaContainer.setContentDescription(getContext().getString(isVideo ? R.string.direct_digest_user_sent_video : R.string.direct_digest_user_sent_photo, directMessage.getSenderUser().getUsername()));
            }
        }
        // Both content kinds clamp the aspect ratio to 0.8..1.91: 0.5 becomes 0.8, 2.5 becomes
        // 1.91, and 1.33 stays. The clamped value goes to both the container and the image.
        float max = Math.max(0.8f, Math.min(1.91f, f));
        this.mediaContainer.B = max;
        this.mediaImage.setAspectRatio(max);
        ReactionsBarViewHolder.bind(this.reactionsController, directMessage, this.messageContext.getCurrentUser());
    }

    public void setMediaForeground(BubbleColors bubbleColors) {
        // The message content view must be a FrameLayout; the cast throws otherwise.
        FrameLayout frameLayout = (FrameLayout) getMessageContentView();
        frameLayout.setForeground(bubbleColors.palette.getForeground());
    }
}
