/*
 * Looks up the candidate names label and container of the blast-list row and builds a one-tap
 * button controller on the container with the constant 2, so that the adapter can bind it for each
 * row.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class BlastListCandidatesViewHolder {
    public final TextView candidateNamesView;
    public final View containerView;
    public final OneTapButtonController oneTapButtonController;

    public BlastListCandidatesViewHolder(View view) {
        view.findViewById(R.id.icon);
        this.candidateNamesView = (TextView) view.findViewById(R.id.candidate_names);
        this.containerView = view.findViewById(R.id.blast_list_candidates_container);
        this.oneTapButtonController = new OneTapButtonController(this.containerView, 2);
    }
}
