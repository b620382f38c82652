package com.dalnera.reels.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.ReelContextType;
import app.ui.ReelEventListener;
import app.ui.ReelMention;

import java.util.List;

// The layer over a story item that holds its tappable mentions and the item's overlay text, kept at the media's aspect ratio.
public class ReelViewGroup extends FrameLayout {
    public ReelEventListener listener;
    public float aspectRatio;
    private TextView overlayText;

    public ReelViewGroup(Context context) {
        super(context);
    }

    public ReelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(float aspectRatio, String text) {
        this.aspectRatio = aspectRatio;
        if (text == null) {
            if (this.overlayText != null) {
                this.overlayText.setVisibility(GONE);
            }
        } else {
            if (this.overlayText == null) {
                this.overlayText = new TextView(getContext());
                this.overlayText.setTextColor(0xFFFFFFFF);
                addView(this.overlayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            }
            this.overlayText.setText(text);
            this.overlayText.setVisibility(VISIBLE);
        }
        requestLayout();
    }

    /**
     * One tap area for each of the item's stickers that a tap opens (people, places, products, hashtags, music), tagged
     * with its sticker, where the sticker sits; polls, sliders and questions are views of their own.
     */
    public void setMentions(List<ReelMention> mentions) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof ReelMention) {
                removeViewAt(i);
            }
        }
        for (ReelMention mention : mentions) {
            if (mention.type != ReelContextType.POLLING && mention.type != ReelContextType.SLIDER && mention.type != ReelContextType.QUESTION) {
                View area = new View(getContext());
                area.setTag(mention);
                addView(area);
            }
        }
    }

    // The media fills the page cropped at its centre, so the layer takes the media's size, which covers the page (the layout centres it).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (this.aspectRatio > 0 && width > 0 && height > 0) {
            if (width > height * this.aspectRatio) {
                height = Math.round(width / this.aspectRatio);
            } else {
                width = Math.round(height * this.aspectRatio);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // A sticker's centre, width and height are fractions of the media's.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() instanceof ReelMention) {
                ReelMention mention = (ReelMention) getChildAt(i).getTag();
                int width = Math.round(mention.width * (right - left));
                int height = Math.round(mention.height * (bottom - top));
                int x = Math.round(mention.x * (right - left)) - width / 2;
                int y = Math.round(mention.y * (bottom - top)) - height / 2;
                getChildAt(i).layout(x, y, x + width, y + height);
            }
        }
    }
}
