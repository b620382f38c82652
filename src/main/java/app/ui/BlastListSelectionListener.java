/*
 * On send, one RecipientListSetting built from the candidates is stored under both RECIPIENT_LIST
 * and BLAST_LIST in the adapter's story settings store. Undo removes both keys, and the label is
 * measured with the candidate count.
 */
package app.ui;

import android.widget.TextView;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.Set;

// The one-send-to-several row's button: picks all its candidates at once (their rows then read as picked), or undoes that.
public final class BlastListSelectionListener implements OneTapButtonListener {
    private final BlastListCandidatesAdapter adapter;
    private final Set<DirectShareTarget> candidates;

    public BlastListSelectionListener(BlastListCandidatesAdapter adapter, Set<DirectShareTarget> candidates) {
        this.adapter = adapter;
        this.candidates = candidates;
    }

    @Override
    public void onSend() {
        RecipientListSetting setting = new RecipientListSetting(this.candidates);
        StorySettingsStore store = this.adapter.storyStatus.get();
        store.put(StorySettingKey.RECIPIENT_LIST, setting);
        // The same setting instance is stored under both keys.
        store.put(StorySettingKey.BLAST_LIST, setting);
    }

    @Override
    public void onUndo() {
        StorySettingsStore store = this.adapter.storyStatus.get();
        store.remove(StorySettingKey.RECIPIENT_LIST);
        store.remove(StorySettingKey.BLAST_LIST);
    }

    @Override
    public int getLabelWidth(TextView label) {
        // The width comes from the count template filled with the number of candidates.
        return LabelWidths.measureWithCount(label, LabelWidths.COUNT_TEMPLATE, this.candidates.size());
    }
}
