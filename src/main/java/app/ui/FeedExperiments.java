package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Makes the feed parts whose form depends on the viewer's experiments, such as the profile's suggested-posts row.
public final class FeedExperiments {
    public static final FeedExperiments instance = new FeedExperiments();

    public BaseRowAdapter createRowAdapter(final Context context, final ExperimentProvider experimentProvider) {
        return new BaseRowAdapter<SuggestedMedia, Object>() {
            @Override
            public View getView(int type, View view, ViewGroup parent, SuggestedMedia suggestedMedia, Object state) {
                TextView title = view instanceof TextView ? (TextView) view : new TextView(context);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.row_padding);
                title.setPadding(padding, padding, padding, padding);
                title.setTextColor(ColorResources.getColor(context, R.color.grey_9));
                title.setText(suggestedMedia.title);
                return title;
            }

            @Override
            public void bindItem(ItemBinder binder, SuggestedMedia suggestedMedia, Object state) {
                binder.addViewType(0);
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        };
    }
}
