/*
 * Base holder for one chat message row. The constructor inflates the subclass's content layout
 * into a stub. bind sets up touch handling, the not-uploaded notice, the like heart, the content
 * width and the metadata, then calls bindContent. currentItem holds the bound item from bind until
 * unbind, which clears it and the touch listener's host. Liking a message stores a per-type flag
 * in the profile preferences and in the static sLikeNuxShownTypes set; the first holder built
 * while that set is null fills it from the same preferences. The sender avatar and the
 * not-uploaded text are inflated from stubs the first time they are needed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseMessageViewHolder extends MessageContentBase implements ItemBindingListener, DoubleTapListener {
    /**
     * Set by bind and set to null by unbind; getCurrentItemId and onLikeSelected read it.
     */
    public MessageItem currentItem;
    private final View mMessageContent;
    public final FrameLayout mContentContainer;
    /**
     * Set to null once inflated, because a ViewStub can be inflated only once; after that, a
     * non-null mSenderAvatar shows the stub was inflated.
     */
    private ViewStub mSenderAvatarStub;
    /**
     * Follows the same rule as the avatar stub: it becomes null once mWillNotUploadText has been
     * inflated.
     */
    public ViewStub mWillNotUploadStub;
    public TextView mWillNotUploadText;
    private CircularImageView mSenderAvatar;
    private SenderAvatarViewHolder mAvatarClick;
    public final UserSession mUserSession;
    public final User mCurrentUser;
    public final AnalyticsModule mDelegate;
    public final ImageView mDoubleTapHeart;
    // Message types for which the liking NUX has already been shown.
    public static Set sLikeNuxShownTypes;
    public MessageTouchListener mTouchListener;

    /**
     * getContentLayoutResId is called here, inside the superclass constructor chain, before any
     * subclass fields are assigned, so its result must not depend on them.
     */
    public BaseMessageViewHolder(View view, DirectThreadHost host, UserSession userSession, AnalyticsModule delegate) {
        super(view, host);
        this.mUserSession = userSession;
        this.mCurrentUser = userSession.getUser();
        this.mDelegate = delegate;
        this.mContentContainer = (FrameLayout) view.findViewById(R.id.message_content_container);
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.stub);
        // The inflated content view takes the id message_content in place of the stub's id.
        viewStub.setInflatedId(R.id.message_content);
        viewStub.setLayoutResource(getContentLayoutResId());
        this.mMessageContent = viewStub.inflate();
        this.mMessageContent.setClickable(true);
        this.mSenderAvatarStub = (ViewStub) view.findViewById(R.id.sender_avatar_stub);
        this.mWillNotUploadStub = (ViewStub) view.findViewById(R.id.will_not_upload_message_stub);
        this.mDoubleTapHeart = (ImageView) view.findViewById(R.id.doubletap_heart);
        // The set is static, so it is filled only by the first holder built while it is null,
        // using that holder's session.
        if (sLikeNuxShownTypes == null) {
            sLikeNuxShownTypes = new HashSet();
            for (MessageType directMessageType : MessageType.values()) {
                if (ProfileSettings.get(this.mUserSession).isResponseToDirectLikingNuxEnabled(directMessageType.getKey())) {
                    sLikeNuxShownTypes.add(directMessageType);
                }
            }
        }
    }

    /**
     * The listed fixed-size types, and reel shares that are not eligible, fall through to
     * setDefaultWidth. An eligible reel share gets 58% of the screen and returns early. Any other
     * type returns and keeps its current width. A null type changes nothing.
     */
    public static void applyMessageWidth(BaseMessageViewHolder holder, DirectMessage directMessage) {
        MessageType type = directMessage.type;
        if (type != null) {
            switch (type) {
                case MEDIA:
                case MEDIA_SHARE:
                case HASHTAG:
                case LOCATION:
                case FELIX_SHARE:
                case PROFILE:
                case PLACEHOLDER:
                case LIVE_VIDEO_SHARE:
                case LIVE_VIEWER_INVITE:
                case STORY_SHARE:
                case SHOPPING_PRODUCT:
                case ANIMATED_MEDIA:
                    break;
                case REEL_SHARE:
                    if (ReelShareUtil.isEligible(holder.mUserSession, (ReelShareContent) directMessage.content)) {
                        // Eligible reel shares take 58% of the screen width.
                        ViewGroup.LayoutParams layoutParams = holder.getMessageContentView().getLayoutParams();
                        double screenWidth = ViewUtils.getScreenWidth(holder.getContext());
                        // For example, a 1080 px screen gives 626.4, which the int cast truncates
                        // to 626.
                        layoutParams.width = (int) (screenWidth * 0.58d);
                        holder.getMessageContentView().setLayoutParams(layoutParams);
                        return;
                    }
                    break;
                default:
                    return;
            }
            setDefaultWidth(holder);
        }
    }

    public final boolean hasCurrentItem() {
        return this.currentItem != null;
    }

    @Override
    public final void bind(RowModel rowItem) {
        boolean z;
        MessageItem item = (MessageItem) rowItem;
        // The touch listener is created on the first bind and reused by later binds; only its
        // mHost changes.
        if (this.mTouchListener == null) {
            this.mTouchListener = new MessageTouchListener(this.mUserSession, this, this.threadHost, getMessageContentView());
        }
        this.currentItem = item;
        DirectMessage directMessage = this.currentItem.message;
        // z records whether the current user sent the message; MessageMetadataBinder uses it.
        if (directMessage.isSentBy(this.mCurrentUser)) {
            z = true;
        } else {
            z = false;
        }
        // Messages that will not upload show a per-type error string taken from the type registry;
        // other messages hide the notice if it was ever inflated.
        if (directMessage.uploadStatus == MediaUploadStatus.WILL_NOT_UPLOAD) {
            if (this.mWillNotUploadText == null) {
                this.mWillNotUploadText = (TextView) this.mWillNotUploadStub.inflate();
                this.mWillNotUploadStub = null;
            }
            this.mWillNotUploadText.setVisibility(View.VISIBLE);
            this.mWillNotUploadText.setText(DirectMessageTypeRegistry.sInstance.get(directMessage.type).getErrorResId());
        } else {
            TextView textView = this.mWillNotUploadText;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
        if (this.mDoubleTapHeart != null) {
            MessageLikeBinder.resetHeart(this.mDoubleTapHeart, directMessage);
            getMessageContentView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        }
        applyMessageWidth(this, directMessage);
        // Points the reused listener at this item; unbind sets it back to null.
        this.mTouchListener.mHost = item;
        getMessageContentView().setOnTouchListener(this.mTouchListener);
        MessageMetadataBinder.bind(this.mContentContainer, item, this.threadHost, z, this);
        // bindContent runs last, so subclasses see currentItem, the width and the metadata already
        // set.
        bindContent(this.currentItem);
    }

    private static void setDefaultWidth(BaseMessageViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.getMessageContentView().getLayoutParams();
        layoutParams.width = ViewUtils.getMaxTextWidth(holder.getContext());
        holder.getMessageContentView().setLayoutParams(layoutParams);
    }

    public abstract void bindContent(MessageItem item);

    public abstract int getContentLayoutResId();

    public View getMessageContentView() {
        return this.mMessageContent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false, so the event is not consumed here.
        return false;
    }

    @Override
    public final void onOffsetChanged(float f) {
        // Shifts only the inflated content sideways by the swipe offset; the container and the
        // metadata stay in place.
        this.mMessageContent.setTranslationX(f);
    }

    /**
     * Progress is distance divided by width, capped at 1; for example 30 and 60 give 0.5. A width of 0
     * gives infinity or NaN before the cap.
     */
    @Override
    public final void setSwipeProgress(float distance, float width) {
        float progress = Math.min(distance / width, 1.0f);
        // The metadata binder is stored as a tag on the container. When that tag or its animator
        // holder is missing, only the superclass call runs.
        MessageMetadataBinder messageMetadataBinder = (MessageMetadataBinder) this.mContentContainer.getTag(R.id.message_metadata_view_holder);
        if (!(messageMetadataBinder == null || messageMetadataBinder.animatorHolder == null)) {
            MessageMetadataHolder messageMetadataHolder = messageMetadataBinder.animatorHolder;
            messageMetadataHolder.progress = progress;
            // While the holder is animating, the new progress is only stored, not applied.
            if (!messageMetadataHolder.isAnimating()) {
                MessageMetadataHolder.applyProgress(messageMetadataHolder, progress);
            }
        }
        super.setSwipeProgress(distance, width);
    }

    @Override
    public void unbind() {
        super.unbind();
        MessageMetadataBinder.unbind(this.mContentContainer);
        getMessageContentView().setOnTouchListener(null);
        this.currentItem = null;
        MessageTouchListener touchListener = this.mTouchListener;
        if (touchListener != null) {
            touchListener.mHost = null;
        }
    }

    @Override
    public boolean canReact(MessageItem item) {
        return MessageClickHandler.canReact(item, this.threadHost);
    }

    public boolean hasReactionTarget(MessageItem item) {
        return item.message.itemId != null;
    }

    @Override
    public boolean onLikeSelected(MessageItem item) {
        // Returns false for a message with no itemId, so no like is sent.
        if (!hasReactionTarget(item)) {
            return false;
        }
        this.threadHost.onLike(item.message);
        // The type is read from currentItem, not from the item argument.
        MessageType type = this.currentItem.message.type;
        String key = type.getKey();
        // On the first like of a type, writes "response_to_direct_liking_nux:" plus the type key
        // as true and adds the type to the static set.
        if (!ProfileSettings.get(this.mUserSession).isResponseToDirectLikingNuxEnabled(key)) {
            ProfileSettings profileSettings = ProfileSettings.get(this.mUserSession);
            String nuxKey = "response_to_direct_liking_nux:" + key;
            profileSettings.mPrefs.edit().putBoolean(nuxKey, true).apply();
            sLikeNuxShownTypes.add(type);
        }
        ImageView imageView = this.mDoubleTapHeart;
        if (imageView != null) {
            MessageLikeBinder.animateHeart(imageView, item.message, false, true);
        }
        return true;
    }

    public final boolean isLikeEnabled() {
        return ComposerExperiments.directLikes.get(this.mUserSession);
    }

    public final String getCurrentItemId() {
        MessageItem item = this.currentItem;
        if (item != null) {
            return item.message.itemId;
        }
        return null;
    }

    public final void updateSenderAvatar(MessageItem item) {
        DirectMessage directMessage = item.message;
        if (item.showSenderAvatar) {
            String profilePicUrl = null;
            // On the first call the avatar is inflated and one click holder is attached. Later
            // calls only update that holder's message and host.
            if (this.mSenderAvatar == null) {
                this.mSenderAvatar = (CircularImageView) this.mSenderAvatarStub.inflate();
                this.mAvatarClick = new SenderAvatarViewHolder(this.mContentContainer);
                this.mSenderAvatar.setOnClickListener(this.mAvatarClick);
                this.mSenderAvatarStub = null;
            }
            this.mAvatarClick.message = item;
            this.mAvatarClick.threadFragment = this.threadHost;
            if (directMessage.getSender() != null) {
                profilePicUrl = directMessage.getSender().getProfilePicUrl();
            }
            // A missing sender or a null picture URL clears the image, so no earlier row's picture
            // stays visible.
            if (profilePicUrl == null) {
                this.mSenderAvatar.clearImage();
            } else {
                this.mSenderAvatar.setUrl(profilePicUrl);
            }
            this.mSenderAvatar.setVisibility(View.VISIBLE);
        } else {
            CircularImageView avatarView = this.mSenderAvatar;
            if (avatarView != null) {
                avatarView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showContextMenu(MessageItem item) {
        ArrayList collectTargets = MessageClickHandler.collectTargets(getContext(), this.mUserSession, item);
        MessageClickHandler.showReactionMenu(item, getContext(), this.mUserSession, collectTargets, this.threadHost, null, this.mDelegate);
    }
}
