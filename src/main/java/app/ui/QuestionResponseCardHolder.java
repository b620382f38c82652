/*
 * Holds the views of one question-response card and the touch helper that animates and handles
 * presses on it. The constructor looks up the child views and builds the touch helper with a tap
 * listener that receives this holder. It then sets the card's aspect ratio from a pair of
 * dimensions chosen by the redesign flag. As a spring listener it reacts only to updates, scaling
 * the whole card by the spring's current value.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.reels.question.view.AvatarView;
import com.dalnera.ui.widget.base.AspectRatioLinearLayout;

import info.greensoft.igplus.R;

public final class QuestionResponseCardHolder extends BaseViewHolder implements SpringListener {
    public final AvatarView avatar;
    public final IgImageView ctaArrow;
    public final View ctaView;
    public final TextView ctaText;
    public final AspectRatioLinearLayout card;
    /**
     * This field is not final because the adapter replaces it on every bind. The tap listener
     * built below is given this holder rather than a fixed listener.
     */
    public View.OnClickListener onClickListener;
    public final TextView responseText;
    public final TextView responderName;
    public final TouchHelper touchListener;

    public QuestionResponseCardHolder(View cardView, boolean redesignEnabled) {
        super(cardView);
        this.card = (AspectRatioLinearLayout) cardView.findViewById(R.id.question_response_card);
        this.responseText = (TextView) cardView.findViewById(R.id.question_response);
        this.responderName = (TextView) cardView.findViewById(R.id.question_responder);
        this.avatar = (AvatarView) cardView.findViewById(R.id.question_responder_avatar);
        this.ctaView = cardView.findViewById(R.id.question_cta);
        this.ctaText = (TextView) cardView.findViewById(R.id.question_cta_text);
        this.ctaArrow = (IgImageView) cardView.findViewById(R.id.question_cta_arrow);
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(cardView);
        avatarViewBuilder.listener = new CardTapListener(this);
        avatarViewBuilder.animatePress = true;
        avatarViewBuilder.handleClicks = true;
        // The helper is built once per holder, and the adapter attaches this same helper to the
        // card view on each bind.
        this.touchListener = avatarViewBuilder.build();
        Resources resources = cardView.getContext().getResources();
        // The ratio is width over height in pixels; for example, a 300 by 400 pixel card gives
        // 0.75.
        this.card.setAspectRatio(redesignEnabled ? ((float) resources.getDimensionPixelSize(R.dimen.question_response_redesign_card_width)) / ((float) resources.getDimensionPixelSize(R.dimen.question_response_redesign_card_height)) : ((float) resources.getDimensionPixelSize(R.dimen.question_response_card_width)) / ((float) resources.getDimensionPixelSize(R.dimen.question_response_card_height)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.responseText.setTypeface(FontProvider.getDefaultTypeface());
        } else {
            this.responseText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        // A value of 1.0 leaves the card at full size, while 0.95 shrinks it by five percent on
        // both axes around the view's pivot.
        float value = (float) spring.getCurrentValue();
        super.itemView.setScaleX(value);
        super.itemView.setScaleY(value);
    }
}
