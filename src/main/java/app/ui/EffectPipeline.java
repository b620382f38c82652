/*
 * Keeps a copy of the strip's filter ids and a position into it. setPosition maps that position to
 * a filter id and its default strength and pushes both to whichever target exists: a photo
 * pipeline updates the PhotoFilter in the group's colour slot, invalidates the group and
 * re-renders, while a video pipeline hands the id and strength to the player. Each public
 * constructor leaves the other kind of target null.
 */
package app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.SparseArray;

import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;

import java.util.ArrayList;
import java.util.List;

// The story preview's filter strip over what it shows: a photo's filter group and renderer, or a video's player; sets the filter at a strip position.
public final class EffectPipeline {
    public final Context context;
    public final IgFilterGroup filterGroup;
    public final PreviewRenderer renderer;
    public final VideoPlayer videoPlayer;
    public final List<Integer> filterIds;
    public final SparseArray<Integer> defaultStrengths;
    public final UserSession userSession;
    public int position;
    public int orientation;
    public Matrix transform;
    public boolean layoutEnabled;

    public EffectPipeline(Context context, IgFilterGroup filterGroup, PreviewRenderer renderer, List<Integer> filterIds, SparseArray<Integer> defaultStrengths, UserSession userSession) {
        this(context, filterGroup, renderer, null, filterIds, defaultStrengths, userSession);
    }

    public EffectPipeline(Context context, VideoPlayer videoPlayer, List<Integer> filterIds, SparseArray<Integer> defaultStrengths, UserSession userSession) {
        this(context, null, null, videoPlayer, filterIds, defaultStrengths, userSession);
    }

    private EffectPipeline(Context context, IgFilterGroup filterGroup, PreviewRenderer renderer, VideoPlayer videoPlayer, List<Integer> filterIds,
                           SparseArray<Integer> defaultStrengths, UserSession userSession) {
        this.context = context;
        this.filterGroup = filterGroup;
        this.renderer = renderer;
        this.videoPlayer = videoPlayer;
        // The ids are copied, so later changes to the caller's list do not shift the strip.
        this.filterIds = new ArrayList<>(filterIds);
        this.defaultStrengths = defaultStrengths;
        this.userSession = userSession;
    }

    public final int getFilterId() {
        // An out-of-range position, such as -1 or filterIds.size(), gives filter id 0 instead of
        // throwing.
        return this.position >= 0 && this.position < this.filterIds.size() ? this.filterIds.get(this.position) : 0;
    }

    public final void setPosition(int position) {
        this.position = position;
        int filterId = getFilterId();
        // A filter id with no entry in defaultStrengths falls back to 100; the map built by
        // EffectListBuilder.defaults already holds 100 for every id.
        int strength = this.defaultStrengths.get(filterId, EffectListBuilder.DEFAULT_STRENGTH);
        if (this.filterGroup != null) {
            Object filter = this.filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT);
            // Only a PhotoFilter in that slot is changed; any other filter there is left as it is,
            // but the renderer still renders.
            if (filter instanceof PhotoFilter) {
                ((PhotoFilter) filter).filterId = filterId;
                ((PhotoFilter) filter).setStrength(strength);
                this.filterGroup.invalidate();
            }
            if (this.renderer != null) {
                this.renderer.render();
            }
        }
        // For video, the player gets the same id and strength that a photo filter would get.
        if (this.videoPlayer != null) {
            this.videoPlayer.setFilter(filterId, strength);
        }
    }
}
