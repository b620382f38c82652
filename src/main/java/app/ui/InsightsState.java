package app.ui;

import java.util.ArrayList;
import java.util.List;

// The story dashboard's insights panels: every page holder made, so that showing or hiding insights reaches them all.
public final class InsightsState {
    public final List<ViewerListHolder> holders = new ArrayList<>();

    public void setInsightsVisible(boolean visible) {
        for (ViewerListHolder holder : this.holders) {
            holder.setInsightsVisible(visible);
        }
    }
}
