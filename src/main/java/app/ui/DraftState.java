package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The drafts screen's selection: whether it is selecting, which drafts are picked, and who redraws on change. */
public class DraftState {
    public final List<Object> selectedDrafts = new ArrayList<>();
    public boolean selectionMode;
    private final List<Runnable> observers = new ArrayList<>();

    public void addObserver(Runnable observer) {
        this.observers.add(observer);
    }

    public static void refresh(DraftState state) {
        if (!state.selectionMode) {
            state.selectedDrafts.clear();
        }
        for (Runnable observer : new ArrayList<>(state.observers)) {
            observer.run();
        }
    }
}
