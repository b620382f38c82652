/*
 * Caches the live label, view-count and kickout views of one root; the count text is looked up
 * inside its container, so that container must exist.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// 直播标签
public final class LiveLabelViewHolder {
    public final View labelView;
    public final View viewCountContainer;
    public final TextView viewCountView;
    public final View kickoutButton;

    public LiveLabelViewHolder(View root) {
        this.labelView = root.findViewById(R.id.iglive_label);
        this.viewCountContainer = root.findViewById(R.id.iglive_view_count_container);
        this.viewCountView = (TextView) viewCountContainer.findViewById(R.id.iglive_view_count);
        this.kickoutButton = root.findViewById(R.id.iglive_livewith_kickout);
    }
}
