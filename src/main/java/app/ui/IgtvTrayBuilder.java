package app.ui;

import android.content.Context;

// Builds how a long-video tray row shows; the background colour is a colour resource, resolved here.
public final class IgtvTrayBuilder {
    private final Context context;
    public String title;
    public int backgroundColor;
    public boolean showTitle;
    public boolean showBorder;
    public boolean showSeeAll;

    public IgtvTrayBuilder(Context context) {
        this.context = context;
    }

    public final IgtvTray build() {
        int color = this.backgroundColor != 0 ? ColorResources.getColor(this.context, this.backgroundColor) : 0;
        return new IgtvTray(this.title, color, this.showTitle, this.showBorder, this.showSeeAll);
    }
}
