package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

/**
 * A GIF sent in a conversation, its picture cut to the bubble's shape by its mask (the picture's outline): the other
 * side's mask here, one's own in MyMessageMaskHolder.
 */
public class BaseMaskMessageHolder extends BaseMessageViewHolder {
    public final IgImageView image;
    private final ThreadMessageHelper helper;

    public BaseMaskMessageHolder(View view, BubbleColors colors, DirectThreadHost host, UserSession session, AnalyticsModule provider, ThreadMessageHelper helper) {
        super(view, host, session, provider);
        this.helper = helper;
        this.image = (IgImageView) view.findViewById(R.id.mask_message_image);
        this.image.setBackgroundResource(getMaskResId());
        this.image.setClipToOutline(true);
    }

    public int getMaskResId() {
        return R.drawable.unified_inbox_message_mask;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_mask;
    }

    @Override
    public void bindContent(MessageItem item) {
        updateSenderAvatar(item);
        this.helper.bindAnimatedMedia(this.image, item.message);
    }

    @Override
    public boolean canReact(MessageItem item) {
        return MessageClickHandler.handleClick(item, this.threadHost);
    }
}
