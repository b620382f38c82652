/*
 * Keeps one capture session's face effect use as plain mutable state that other code reads and
 * updates directly. setSelectedEffect moves the old selection into previousSelection when a
 * different one arrives. setDisplayedEffects replaces the tray's effect list with a copy of the
 * given entries.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** How the face effects were used in one capture session: selections, switches, tray positions seen, shares per media. */
public class EffectUsageInfo {
    public boolean attached;
    public Effect currentSelection;
    public Object previousSelection;
    public Object initialSelection;
    public int switchCount;
    public int stopCount;
    /**
     * These start values mean any real tray position (0 or more) is below MAX_VALUE and above -1,
     * so the first position compared replaces both.
     */
    public int minVisiblePosition = Integer.MAX_VALUE;
    public int maxVisiblePosition = -1;
    public final List<Effect> displayedEffects = new ArrayList<>();
    public final Map<String, ShareCounts> usageByMedia = new HashMap<>();

    public void setSelectedEffect(Effect effect) {
        // Only a change from one non-null selection to a different one updates previousSelection.
        // The first pick, or picking the same effect again, leaves it as it was.
        if (this.currentSelection != null && this.currentSelection != effect) {
            this.previousSelection = this.currentSelection;
        }
        this.currentSelection = effect;
    }

    public void setDisplayedEffects(List effects) {
        this.displayedEffects.clear();
        // A null list just empties the displayed effects instead of failing.
        if (effects != null) {
            this.displayedEffects.addAll(effects);
        }
    }
}
