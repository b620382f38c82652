package app.ui;

import android.view.View;
import android.widget.TextView;

// Views of a landing page's section title row: the title, the divider above it and the section's count.
public final class LandingPageTitleHolder {
    public final TextView title;
    public final View topDivider;
    public final TextView pagedSectionCount;

    public LandingPageTitleHolder(TextView title, View topDivider, TextView pagedSectionCount) {
        this.title = title;
        this.topDivider = topDivider;
        this.pagedSectionCount = pagedSectionCount;
    }
}
