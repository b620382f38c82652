package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The drafts screen's selection: whether it is selecting and which drafts are picked. */
public class DraftState {
    public final List<Object> selectedDrafts = new ArrayList<>();
    public boolean selectionMode;

    public static void refresh(DraftState state) {
        if (!state.selectionMode) {
            state.selectedDrafts.clear();
        }
    }
}
