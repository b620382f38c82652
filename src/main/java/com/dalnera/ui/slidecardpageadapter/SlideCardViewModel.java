package com.dalnera.ui.slidecardpageadapter;

// One card of a slide-card pager: its picture (a drawable, an image resource or an address), title, subtitle and footer.
public final class SlideCardViewModel {
    public int drawableResId;
    public int imageResId;
    public String circularImageUrl;
    public String imageUrl;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence footer;

    public static SlideCardViewModel create(int drawableResId, CharSequence title, CharSequence subtitle) {
        SlideCardViewModel card = new SlideCardViewModel();
        card.drawableResId = drawableResId;
        card.title = title;
        card.subtitle = subtitle;
        return card;
    }
}
