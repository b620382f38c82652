/*
 * Collects the ids of reel items as the viewer selects them. As a ComponentCallbacks2, it reacts
 * to memory pressure by trimming ImageLoader2's cache and forgetting those ids. The HashSet
 * ignores reselected items, and onClear empties it.
 */
package app.ui;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

// Keeps count of the story items whose images the viewer has shown, and gives the image cache back when the system runs short of memory.
public final class BitmapReferenceManager implements ReelViewerListenerManager.Listener, ComponentCallbacks2 {
    public final Context context;
    public final ReelPagerAdapter adapter;
    public final String moduleName;
    public final Set<String> referencedItemIds = new HashSet<>();

    public BitmapReferenceManager(Context context, ReelPagerAdapter adapter, String moduleName) {
        this.context = context;
        this.adapter = adapter;
        this.moduleName = moduleName;
    }

    /**
     * ComponentCallbacks2 exists from API 14 on.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    public void onItemSelected(ReelPlaybackHolder holder, ReelItem item) {
        this.referencedItemIds.add(item.getId());
    }

    @Override
    public void onClear() {
        this.referencedItemIds.clear();
    }

    @Override
    public void onTrimMemory(int level) {
        // Moderate levels such as TRIM_MEMORY_RUNNING_MODERATE are ignored. RUNNING_LOW and every
        // higher level, for example UI_HIDDEN or COMPLETE, trim the cache.
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            ImageLoader2.instance.trimMemory(level);
            this.referencedItemIds.clear();
        }
    }

    @Override
    public void onLowMemory() {
        // Low memory is treated as the highest level, TRIM_MEMORY_COMPLETE, so it always passes
        // the threshold.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
