/*
 * Renders an ActivationCardModel as a padded vertical block: an optional bold title above a
 * horizontally scrolling row of cards. getView ignores the recycled view and builds the whole tree
 * on every call. Each card is kept or skipped through isEligible. Its button text is picked from
 * isCompleted at build time, and a tap calls the card's performAction. bindItem registers the
 * single view type, 0.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Shows activation cards ("complete your profile", "find people"): a title over a row of cards, each with its icon,
// title, subtitle and a button that does its step (its done text once the step is done).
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
        // Converts the 12 dp padding to pixels. At density 2.0 this is 24 px, and the card margins
        // below come to half of that, 12 px.
        float density = this.context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(this.context.getResources().getColor(this.backgroundColorRes, this.context.getTheme()));
        // The title is added only when showTitle is set and a title string exists.
        if (model.showTitle && model.title != null) {
            TextView title = new TextView(this.context);
            title.setText(model.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(ColorResources.getColor(this.context, R.color.grey_9));
            root.addView(title);
        }
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // cards is a raw list, so any element that is not an ActivationCard throws
        // ClassCastException here.
        for (Object item : model.cards) {
            final ActivationCard card = (ActivationCard) item;
            // If no card is eligible, the scroller still appears, holding an empty row.
            if (!card.isEligible(this.context, this.userSession)) {
                continue;
            }
            LinearLayout cardView = new LinearLayout(this.context);
            cardView.setOrientation(LinearLayout.VERTICAL);
            cardView.setGravity(Gravity.CENTER_HORIZONTAL);
            cardView.setPadding(padding, padding, padding, padding);
            ImageView icon = new ImageView(this.context);
            icon.setImageResource(card.getIconResId());
            cardView.addView(icon);
            TextView title = new TextView(this.context);
            title.setText(card.getTitleResId());
            title.setTextColor(ColorResources.getColor(this.context, R.color.grey_9));
            cardView.addView(title);
            TextView subtitle = new TextView(this.context);
            subtitle.setText(card.getSubtitleResId());
            cardView.addView(subtitle);
            Button button = new Button(this.context);
            // The done or pending text is fixed when the view is built and changes only when
            // getView runs again.
            button.setText(card.isCompleted(this.userSession) ? card.getCompletedButtonTextResId() : card.getButtonTextResId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.performAction();
                }
            });
            cardView.addView(button);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Cards are spaced by half the padding on top and on the end side only.
            params.setMargins(0, padding / 2, padding / 2, 0);
            row.addView(cardView, params);
        }
        // A HorizontalScrollView takes a single child, so the cards are wrapped in one row layout.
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
