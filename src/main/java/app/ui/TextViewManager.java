package app.ui;

import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Keeps the text fields of the screens on show, so that text-wide settings can reach them.
public final class TextViewManager {
    private static TextViewManager instance;
    private final Set<TextView> textViews = Collections.newSetFromMap(new WeakHashMap<TextView, Boolean>());

    public static synchronized TextViewManager getInstance() {
        if (instance == null) {
            instance = new TextViewManager();
        }
        return instance;
    }

    public void attach(TextView textView) {
        this.textViews.add(textView);
    }

    public void register(TextView textView) {
        attach(textView);
    }

    public void unregister(TextView textView) {
        this.textViews.remove(textView);
    }
}
