package app.ui;

import android.content.Context;

// What the rows of a media feed act through, following the screen's lifecycle: the screen that shows them, whether it is its primary feed, and its context.
public class ActionHandler extends BaseController {
    public final BaseFragment fragment;
    public final boolean primary;
    public final Context context;

    public ActionHandler(BaseFragment fragment, boolean primary, Context context) {
        this.fragment = fragment;
        this.primary = primary;
        this.context = context;
    }

    public void onItemShown(Context context, Media media) {
        AnalyticsEvent.create("instagram_organic_impression", this.fragment).addString("m_pk", media.getId()).log();
    }

    public void prefetch(Media media, String url, String cacheKey, boolean highPriority) {
        if (url != null) {
            ImageLoader.INSTANCE.prefetch(url, this.fragment.getModuleName());
        }
    }
}
