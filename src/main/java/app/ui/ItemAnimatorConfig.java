/*
 * Keeps the change-animation switch in its own field and copies it into the parent animator
 * whenever a holder's reuse is checked.
 */
package app.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/** A list's default item animator whose change cross-fade is switched by a plain field. */
public abstract class ItemAnimatorConfig extends DefaultItemAnimator {
    public boolean supportsChangeAnimations = true;

    @Override
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
        super.setSupportsChangeAnimations(supportsChangeAnimations);
    }

    @Override
    public boolean getSupportsChangeAnimations() {
        return this.supportsChangeAnimations;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Reapplied here because the field is public and can be assigned without going through the
        // setter, and the parent's reuse decision must follow it.
        super.setSupportsChangeAnimations(this.supportsChangeAnimations);
        return super.canReuseUpdatedViewHolder(viewHolder);
    }
}
