package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Lays out a feed's media in grid rows for a screen and session: the items bound and the view mode they are shown in.
public final class GridLayoutHelper extends BaseController {
    public final Context context;
    public final Object host;
    public final Object session;
    public Object viewMode;
    public final List items = new ArrayList();

    public GridLayoutHelper(Context context, Object host, Object session) {
        this.context = context;
        this.host = host;
        this.session = session;
    }

    public final void bind(Object viewMode, List newItems, boolean refresh) {
        this.viewMode = viewMode;
        if (refresh) {
            this.items.clear();
        }
        if (newItems != null) {
            this.items.addAll(newItems);
        }
    }
}
