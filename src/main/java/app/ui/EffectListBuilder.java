package app.ui;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

// Builds the story editor's filter strip: the filter ids in strip order and each filter's default strength.
public final class EffectListBuilder {
    public static final int DEFAULT_STRENGTH = 100;

    public static List<Integer> createList(Context context) {
        return new ArrayList<>(FilterFactory.get().getFilterIds());
    }

    public static SparseArray<Integer> defaults() {
        SparseArray<Integer> strengths = new SparseArray<>();
        for (Integer id : FilterFactory.get().getFilterIds()) {
            strengths.put(id, DEFAULT_STRENGTH);
        }
        return strengths;
    }
}
