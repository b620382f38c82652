package app.ui;

import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerLinearLayout;

/** The views of an about page's card: its rounded frame, the posts row and the business row (each null when left out). */
public final class SectionHolder {
    public final RoundedCornerLinearLayout container;
    public final PhotoGridHolder mediaHolder;
    public final BusinessHolder businessHolder;

    public SectionHolder(RoundedCornerLinearLayout container, PhotoGridHolder mediaHolder, BusinessHolder businessHolder) {
        this.container = container;
        this.mediaHolder = mediaHolder;
        this.businessHolder = businessHolder;
    }
}
