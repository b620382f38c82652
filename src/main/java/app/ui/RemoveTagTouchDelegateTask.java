/*
 * Enlarges the tap target of the owner's remove-tag button. It installs a TouchDelegate on the
 * owner's parent view, using the button's hit rectangle grown on all four sides. getHitRect reads
 * the button's current layout bounds, so the task is meant to run after layout.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;

import info.greensoft.igplus.R;

public final class RemoveTagTouchDelegateTask implements Runnable {
    public final Context context;
    public final RequireApprovalsOwner owner;

    public RemoveTagTouchDelegateTask(RequireApprovalsOwner owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        int expandedArea = (int) ViewUtils.dpToPx(this.context, this.context.getResources().getDimension(R.dimen.remove_tag_button_tap_target_padding));
        Rect bounds = new Rect();
        this.owner.removeTagButton.getHitRect(bounds);
        // Each side grows by the same amount. Example: a hit rect of (10,10,50,50) with
        // expandedArea 8 becomes (2,2,58,58).
        bounds.top -= expandedArea;
        bounds.left -= expandedArea;
        bounds.bottom += expandedArea;
        bounds.right += expandedArea;
        // A view holds one TouchDelegate, so this replaces any delegate already set on parentView.
        this.owner.parentView.setTouchDelegate(new TouchDelegate(bounds, this.owner.removeTagButton));
    }
}
