package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the eligible find-people cards of a FindPeopleRow side by side, each with its icon, texts and button. */
public final class FindPeopleCards extends RowAdapter {
    private final Context context;
    private final UserSession session;
    private final int textColorRes;
    public final ActivationCardCallbacks callbacks;

    public FindPeopleCards(Context context, UserSession session, int textColorRes, ActivationCardCallbacks callbacks) {
        this.context = context;
        this.session = session;
        this.textColorRes = textColorRes;
        this.callbacks = callbacks;
    }

    @Override
    public View getRowView(int position, View convertView, ViewGroup parent, Object item, Object state) {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final ActivationCard card : ((FindPeopleRow) item).cards) {
            if (!card.isEligible(this.context, this.session)) {
                continue;
            }
            LinearLayout cardView = new LinearLayout(this.context);
            cardView.setOrientation(LinearLayout.VERTICAL);
            cardView.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(this.context);
            icon.setImageResource(card.getIconResId());
            cardView.addView(icon);
            TextView title = new TextView(this.context);
            title.setText(card.getTitleResId());
            cardView.addView(title);
            TextView subtitle = new TextView(this.context);
            subtitle.setText(card.getSubtitleResId());
            cardView.addView(subtitle);
            Button button = new Button(this.context);
            button.setText(card.isCompleted(this.session) ? card.getCompletedButtonTextResId() : card.getButtonTextResId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    card.performAction();
                }
            });
            cardView.addView(button);
            row.addView(cardView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    @Override
    public void buildViewTypes(RowViewHolder holder, Object item, Object state) {
        holder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
