package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// Places the cards of a redesigned suggestions pager: the card in focus at full size, its neighbours shrunk toward a minimum scale as they move off.
public final class CardItemPositioner implements ReboundViewPager.ItemPositioner {
    public final int cardWidth;
    public final int cardSpacing;
    public final float minScale;
    public final float maxScale;

    public CardItemPositioner(int cardWidth, int cardSpacing, float minScale, float maxScale) {
        this.cardWidth = cardWidth;
        this.cardSpacing = cardSpacing;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public void positionItem(View page, float offset) {
        float distance = Math.min(Math.abs(offset), 1.0F);
        float scale = this.maxScale - (this.maxScale - this.minScale) * distance;
        page.setPivotX(offset < 0 ? this.cardWidth : 0);
        page.setPivotY(page.getHeight() / 2.0F);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
