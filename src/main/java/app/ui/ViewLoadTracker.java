/*
 * Logs how long each attached view takes from entering LoadingData to its next different state.
 * Views are named by `attach`, timed by `setState`, and forgotten by `detach`. Every method locks
 * the tracker, so calls may come from more than one thread.
 */
package app.ui;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

// Times how long each tracked screen takes from loading its data to showing it, and logs it once shown.
public final class ViewLoadTracker {
    private final Map<View, String> names = new HashMap<>();
    private final Map<View, Long> loadStarts = new HashMap<>();

    public synchronized void attach(View view, String name) {
        if (view != null) {
            // A null view is ignored. A null name is stored, but `setState` then treats the view
            // as not attached.
            names.put(view, name);
        }
    }

    public synchronized void detach(View view) {
        names.remove(view);
        loadStarts.remove(view);
    }

    public synchronized void setState(View view, LoadingState state) {
        String name = names.get(view);
        if (name == null) {
            return;
        }
        if (state == LoadingState.LoadingData) {
            // A second LoadingData restarts the timer.
            loadStarts.put(view, SystemClock.uptimeMillis());
        } else {
            // `remove` makes each start log at most once. For a start at 1000 and a finish at
            // 1350, it logs "<name> loaded in 350 ms".
            Long start = loadStarts.remove(view);
            if (start != null) {
                Log.d("ViewLoadTracker", name + " loaded in " + (SystemClock.uptimeMillis() - start) + " ms");
            }
        }
    }
}
