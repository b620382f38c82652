package app.ui;

import java.util.List;

/** How an effect was used. */
public class EffectUsageInfo {

    public boolean attached;
    public Object previousSelection;
    public Object initialSelection;
    public int switchCount;
    public int stopCount;
    public int minVisiblePosition;
    public int maxVisiblePosition;
    public Object usageByMedia;

    public void setSelectedEffect(Effect p0) {
    }

    public void setDisplayedEffects(List p0) {
    }
}
