package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Shows the "complete your profile" cards: a title over a row of cards, each of which does its step when tapped.
public final class ActivationCardSection extends BaseRowAdapter<ActivationCardModel, Void> {
    private final Context context;
    private final UserSession userSession;
    private final int backgroundColorRes;
    private final ActivationCardCallbacks callbacks;

    public ActivationCardSection(Context context, UserSession userSession, int backgroundColorRes, ActivationCardCallbacks callbacks) {
        this.context = context;
        this.userSession = userSession;
        this.backgroundColorRes = backgroundColorRes;
        this.callbacks = callbacks;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, ActivationCardModel model, Void state) {
        float density = this.context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(this.context.getResources().getColor(this.backgroundColorRes, this.context.getTheme()));
        if (model.showTitle && model.title != null) {
            TextView title = new TextView(this.context);
            title.setText(model.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(ColorResources.getColor(this.context, R.color.grey_9));
            root.addView(title);
        }
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (Object item : model.cards) {
            final ActivationCardHelper.Card card = (ActivationCardHelper.Card) item;
            TextView cardView = new TextView(this.context);
            cardView.setText(card.label);
            cardView.setTextColor(ColorResources.getColor(this.context, R.color.white));
            cardView.setBackgroundResource(R.drawable.primary_button_selector);
            cardView.setPadding(padding, padding, padding, padding);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.action.run();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, padding / 2, padding / 2, 0);
            row.addView(cardView, params);
        }
        HorizontalScrollView scroller = new HorizontalScrollView(this.context);
        scroller.addView(row);
        root.addView(scroller);
        return root;
    }

    @Override
    public void bindItem(ItemBinder binder, ActivationCardModel model, Void state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
