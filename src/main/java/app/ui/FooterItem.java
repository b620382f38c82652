package app.ui;

import android.content.Context;

// A footer entry of a list: a "see all" link of a section, or the footer of a sticky header group.
public final class FooterItem {
    public final FooterType type;
    public final int count;
    public final int viewType;
    public final Object item;
    public final Context context;
    public final Object listener;

    public FooterItem(FooterType type) {
        this(type, 0);
    }

    public FooterItem(FooterType type, int count) {
        this.type = type;
        this.count = count;
        this.viewType = 0;
        this.item = null;
        this.context = null;
        this.listener = null;
    }

    public FooterItem(int viewType, Object item) {
        this.type = null;
        this.count = 0;
        this.viewType = viewType;
        this.item = item;
        this.context = null;
        this.listener = null;
    }

    public FooterItem(Context context, Object listener) {
        this.type = null;
        this.count = 0;
        this.viewType = 0;
        this.item = null;
        this.context = context;
        this.listener = listener;
    }
}
