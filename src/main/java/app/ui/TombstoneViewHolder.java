package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;

/**
 * Holds the views of a tombstone row; mode 0 also hides undo and actions once a report completes.
 */
public final class TombstoneViewHolder implements ViewStateBinder {
    public final TextView feedbackText;
    public final ImageView headerImage;
    public final TextView headerText;
    public final int mode;
    public final View frame;
    public final View reasons;
    public final View survey;
    public final TextView title;
    public final ArrayList reasonButtons = new ArrayList();
    public final View thanks;
    public final TextView undoText;
    public final TextView showPostText;
    public final TextView reportText;
    public final View undoDivider;
    public final View showPostDivider;
    public final View reportDivider;
    public boolean overlayShown;
    public TombstoneActionListener listener;
    public PlaybackItemState playbackState;

    public TombstoneViewHolder(View view, int mode) {
        this.mode = mode;
        frame = view.findViewById(R.id.tombstone_frame);
        reasons = view.findViewById(R.id.tombstone_reasons);
        survey = view.findViewById(R.id.tombstone_survey);
        title = (TextView) view.findViewById(R.id.tombstone_title);
        thanks = view.findViewById(R.id.tombstone_thanks);
        headerImage = (ImageView) view.findViewById(R.id.tombstone_header_image);
        headerText = (TextView) view.findViewById(R.id.tombstone_header_text);
        feedbackText = (TextView) view.findViewById(R.id.tombstone_feedback_text);
        undoText = (TextView) view.findViewById(R.id.tombstone_undo);
        showPostText = (TextView) view.findViewById(R.id.tombstone_show_post);
        reportText = (TextView) view.findViewById(R.id.tombstone_report_after_sfplt);
        undoDivider = view.findViewById(R.id.undo_divider);
        showPostDivider = view.findViewById(R.id.show_post_divider);
        reportDivider = view.findViewById(R.id.report_divider);
    }

    public final void showReasons() {
        // Alpha is reset because the reasons panel may have been faded before being hidden.
        reasons.setAlpha(1.0f);
        thanks.setVisibility(8);
        reasons.setVisibility(0);
    }

    public final void showThanks() {
        reasons.setVisibility(8);
        thanks.setVisibility(0);
    }

    /**
     * Rebuilds the reason buttons only when the count changes; otherwise the existing buttons are
     * kept.
     */
    public final void setReasonCount(int count) {
        if (reasonButtons.size() != count) {
            final ViewGroup viewGroup = (ViewGroup) survey;

            int size = reasonButtons.size();

            for (int j = 0; j < size; j++) {
                // Only the buttons added here are removed; other children of the survey view stay
                // in place.
                viewGroup.removeView((Button) reasonButtons.get(j));
            }

            reasonButtons.clear();

            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

            for (int k = 0; k < count; k++) {
                Button button = (Button) layoutInflater.inflate(R.layout.row_feed_tombstone_reason, viewGroup, false);
                // Fake bold is applied through the paint on each new button.
                button.getPaint().setFakeBoldText(true);
                viewGroup.addView(button);
                reasonButtons.add(button);
            }
        }
    }

    @Override
    public final void onStateChanged(final PlaybackItemState playbackItemState, final int n) {
        // State 6 on a dismissible item switches the texts to the thanks messages.
        if (n == 6 && playbackItemState.dismissible) {
            headerText.setText(R.string.tombstone_report_thanks);
            feedbackText.setText(R.string.tombstone_report_feedback);
            if (mode == 0) {
                TombstoneRowBinder.setUndoVisibility(this, 8);
                TombstoneRowBinder.setActionsVisibility(this, 8);
            }
        }
    }

}
