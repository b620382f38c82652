/*
 * Holds the views of a tombstone row, the placeholder shown for a hidden or reported feed post,
 * and switches them between their states. `showOptions` and `showCompleted` toggle between the
 * reasons area and the thanks overlay. `setOptionCount` rebuilds the survey's option buttons when
 * their number changes. As a `ViewStateBinder`, the holder updates its title and message on a
 * state change. All views are looked up once, in the constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class TombstoneViewHolder implements ViewStateBinder {
    public final TextView messageView;
    public final ImageView iconView;
    public final TextView titleView;
    public final int tombstoneType;
    public final View contentContainer;
    public final View reasons;
    public final View survey;
    public final TextView headerView;
    /**
     * Buttons currently in the survey container, kept in their display order and in sync with it
     * by `setOptionCount`.
     */
    public final ArrayList optionButtons = new ArrayList();
    public final View overlayView;
    public final TextView undoButton;
    public final TextView buttonsView;
    public final TextView actionsView;
    public final View undoDivider;
    public final View buttonsDivider;
    public final View actionsDivider;
    public boolean fullBleed;
    public TombstoneDelegate delegate;
    public PlaybackItemState itemState;

    public TombstoneViewHolder(View view, int tombstoneType) {
        this.tombstoneType = tombstoneType;
        contentContainer = view.findViewById(R.id.tombstone_frame);
        reasons = view.findViewById(R.id.tombstone_reasons);
        survey = view.findViewById(R.id.tombstone_survey);
        headerView = (TextView) view.findViewById(R.id.tombstone_title);
        overlayView = view.findViewById(R.id.tombstone_thanks);
        iconView = (ImageView) view.findViewById(R.id.tombstone_header_image);
        titleView = (TextView) view.findViewById(R.id.tombstone_header_text);
        messageView = (TextView) view.findViewById(R.id.tombstone_feedback_text);
        undoButton = (TextView) view.findViewById(R.id.tombstone_undo);
        buttonsView = (TextView) view.findViewById(R.id.tombstone_show_post);
        actionsView = (TextView) view.findViewById(R.id.tombstone_report_after_sfplt);
        undoDivider = view.findViewById(R.id.undo_divider);
        buttonsDivider = view.findViewById(R.id.show_post_divider);
        actionsDivider = view.findViewById(R.id.report_divider);
    }

    public final void showOptions() {
        // Alpha is restored to fully opaque so the reasons are visible even if it was previously
        // lowered.
        reasons.setAlpha(1.0f);
        overlayView.setVisibility(View.GONE);
        reasons.setVisibility(View.VISIBLE);
    }

    public final void showCompleted() {
        reasons.setVisibility(View.GONE);
        overlayView.setVisibility(View.VISIBLE);
    }

    public final void setOptionCount(int count) {
        // With an unchanged count, the existing buttons stay, and any text on them is left for the
        // caller to rebind.
        if (optionButtons.size() != count) {
            final ViewGroup viewGroup = (ViewGroup) survey;

            int size = optionButtons.size();

            // All old buttons are removed before new ones are inflated, so the container never
            // mixes the two.
            for (int j = 0; j < size; j++) {
                viewGroup.removeView((Button) optionButtons.get(j));
            }

            optionButtons.clear();

            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

            for (int k = 0; k < count; k++) {
                Button button = (Button) layoutInflater.inflate(R.layout.row_feed_tombstone_reason, viewGroup, false);
                button.getPaint().setFakeBoldText(true);
                viewGroup.addView(button);
                optionButtons.add(button);
            }
        }
    }

    @Override
    public final void onStateChanged(final PlaybackItemState playbackItemState, final int n) {
        // Only state 6 on a dismissible item switches the row to the report thank-you text. Other
        // states leave it unchanged.
        if (n == 6 && playbackItemState.dismissible) {
            titleView.setText(R.string.tombstone_report_thanks);
            messageView.setText(R.string.tombstone_report_feedback);
            // Only type 0 tombstones hide the undo and report actions. 8 is the value of
            // `View.GONE`.
            if (tombstoneType == 0) {
                TombstoneRowBinder.setUndoVisibility(this, 8);
                TombstoneRowBinder.setActionsVisibility(this, 8);
            }
        }
    }

}
