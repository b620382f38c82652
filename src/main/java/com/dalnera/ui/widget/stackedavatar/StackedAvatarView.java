package com.dalnera.ui.widget.stackedavatar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

// Two avatars, the second stacked over the lower right of the first, inside a ring of the given colour.
public class StackedAvatarView extends FrameLayout {
    private final CircularImageView back;
    private final CircularImageView front;
    private final GradientDrawable ring = new GradientDrawable();

    public StackedAvatarView(Context context) {
        super(context);
        this.back = new CircularImageView(context);
        this.front = new CircularImageView(context);
        addView(this.back, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.front, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.ring.setShape(GradientDrawable.OVAL);
        setBackground(this.ring);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LayoutParams backParams = new LayoutParams(w * 2 / 3, h * 2 / 3);
        this.back.setLayoutParams(backParams);
        LayoutParams frontParams = new LayoutParams(w * 2 / 3, h * 2 / 3);
        frontParams.leftMargin = w / 3;
        frontParams.topMargin = h / 3;
        this.front.setLayoutParams(frontParams);
    }

    public void setUrls(String backUrl, String frontUrl) {
        this.back.setUrl(backUrl);
        this.front.setUrl(frontUrl);
    }

    public void setRingColor(int color) {
        this.ring.setColor(color);
    }
}
