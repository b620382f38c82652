package app.ui;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

// Makes the rows of a people tag list and the label of a tag count.
public final class TagListFactory {
    private TagListFactory() {
    }

    public static List createList(List tags) {
        return tags == null ? new ArrayList() : new ArrayList(tags);
    }

    public static String formatCount(int count, Resources resources) {
        return String.valueOf(count);
    }
}
