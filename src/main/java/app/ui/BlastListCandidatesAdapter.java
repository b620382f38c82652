/*
 * Renders one row listing blast-list candidates for a single media item, with a one-tap button
 * that acts on the whole candidate set. getView takes the candidates and names text from the item
 * and the button state from the BLAST_LIST story setting. The first time the row renders for a
 * listener's host, it logs an impression and marks the host, so later renders skip the log.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.Set;

public final class BlastListCandidatesAdapter extends RowAdapter {
    public final BlastListListener blastListListener;
    public final StoryStatusProvider storyStatus;
    public final UserSession mediaStore;
    public final String mediaId;

    public BlastListCandidatesAdapter(StoryStatusProvider storyStatus, String[] mediaIds, BlastListListener listener, UserSession userSession) {
        // Only a one-element array is accepted; any other length fails the precondition, and the
        // single id becomes mediaId.
        Preconditions.checkArgument(mediaIds.length == 1, "Blast lists only supports one media send for now");
        this.storyStatus = storyStatus;
        this.mediaId = mediaIds[0];
        this.blastListListener = listener;
        this.mediaStore = userSession;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipient_picker_blast_list_candidates, parent, false);
            convertView.setTag(new BlastListCandidatesViewHolder(convertView));
        }

        BlastListCandidates blastListCandidates = (BlastListCandidates) item;
        // The candidate set is wrapped read-only before it goes to the selection listener, so
        // writes made through the listener's reference are rejected.
        Set<String> candidates = Collections.unmodifiableSet(blastListCandidates.candidates);
        StorySettings blastListSettings = this.storyStatus.get().getSetting(StorySettingKey.BLAST_LIST);
        BlastListCandidatesViewHolder viewHolder = (BlastListCandidatesViewHolder) convertView.getTag();
        BlastListSelectionListener selectionListener = new BlastListSelectionListener(this, (Set) candidates);
        // The count passed to the button is the candidate set size, the same value that the
        // impression event logs below.
        viewHolder.oneTapButtonController.bindWithCount(blastListSettings, selectionListener, Collections.unmodifiableSet(blastListCandidates.candidates).size());
        viewHolder.candidateNamesView.setText(blastListCandidates.namesText);
        BlastListListener listener = this.blastListListener;
        // log the impression only once per host
        if (!listener.host.impressionLogged) {
            ListViewFragment fragment = listener.host.fragment;
            int size = candidates.size();

            AnalyticsEventBuilder.create("direct_blast_list_candidates_impression", fragment)
                    .withInt("num_blast_list_candidates", size)
                    .log();

            // The flag is stored on the listener's host rather than on this adapter, so any
            // adapter that shares that host also sees it as set.
            listener.host.impressionLogged = true;
        }
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindViewHolder(RowViewHolder rowViewHolder, Object item, Object extra) {
        rowViewHolder.setPosition(0);
    }
}
