package app.ui;

import java.util.Set;

// The row offering one send to several recipients at once: who they are and their names as shown.
public final class BlastListCandidates {
    // The candidates (DirectShareTarget), held raw: the row reads them as ids' set.
    public final Set candidates;
    public final String namesText;

    public BlastListCandidates(Set candidates, String namesText) {
        this.candidates = candidates;
        this.namesText = namesText;
    }
}
