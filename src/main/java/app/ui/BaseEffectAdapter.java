/*
 * Keeps the list of effects that a horizontal tray shows and which one is selected. It works out
 * the side padding that spaces tiles so a given number fill the screen width. Subclasses fill the
 * list through setEffects. Selection by position or by effect id all ends in setSelectedPosition,
 * which redraws the old and the new tile.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// A horizontal tray of effect tiles sized so that a given number fit the screen, with one selected tile.
public abstract class BaseEffectAdapter extends RecyclerAdapter {
    /**
     * Backs getItemCount; items is the same list object under a second name.
     */
    public final List effects = new ArrayList();
    public final List items = this.effects;
    public final EffectPickerHost pickerHost;
    public final Context context;
    public final Resources resources;
    public final int tilePadding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int selectedPosition;

    public BaseEffectAdapter(float tilesPerScreen, int tileWidth, EffectPickerHost pickerHost, Context context) {
        this.pickerHost = pickerHost;
        this.context = context;
        this.resources = context.getResources();
        if (tilesPerScreen > 0) {
            float slot = ViewUtils.getScreenWidth(context) / tilesPerScreen;
            // Half the spare room in each slot, never negative: a 1080-wide screen at 4.5 tiles
            // gives 240-wide slots, so a 200-wide tile gets round(40 / 2) = 20, and a tile wider
            // than its slot gets 0.
            this.tilePadding = Math.max(0, Math.round((slot - tileWidth) / 2));
        } else {
            this.tilePadding = 0;
        }
    }

    public abstract void setEffects(List effects);

    public void onViewAttached(BaseViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return this.effects.size();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onViewAttached(holder);
    }

    /**
     * Returns the first position whose effect id ChannelComparator.matches, or -1 when none does.
     */
    public int indexOfEffect(String effectId) {
        for (int i = 0; i < this.effects.size(); i++) {
            if (ChannelComparator.matches(((Effect) this.effects.get(i)).id, effectId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSelectable(int position) {
        return position >= 0 && position < this.effects.size();
    }

    /**
     * The old and the new position are each redrawn only when in range, so setting -1 clears the
     * highlight without touching a row for -1.
     */
    public void setSelectedPosition(int position) {
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        if (isSelectable(previous)) {
            notifyItemChanged(previous);
        }
        if (isSelectable(position)) {
            notifyItemChanged(position);
        }
    }

    public void selectPosition(int position) {
        setSelectedPosition(position);
    }

    public void highlight(int position) {
        setSelectedPosition(position);
    }

    public void selectEffectById(String effectId) {
        int position = indexOfEffect(effectId);
        // An id not in the list leaves the current selection as it was.
        if (position >= 0) {
            selectPosition(position);
        }
    }

    public void setSelectedEffectId(String effectId) {
        selectEffectById(effectId);
    }
}
