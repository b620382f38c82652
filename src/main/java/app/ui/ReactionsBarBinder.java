/*
 * When the reactions bar stub inflates, caches its child views on the shared
 * ReactionsBarViewHolder, so those holder fields stay unset until inflation. It also wraps the
 * action stub in its own LazyViewStub and reads the messageBorderEnabled theme attribute,
 * defaulting to false, into colorized.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

public final class ReactionsBarBinder implements InflateListener {
    public final ReactionsBarViewHolder holder;

    public ReactionsBarBinder(final ReactionsBarViewHolder viewHolder) {
        super();
        holder = viewHolder;
    }

    @Override
    public final void onInflate(final View v) {
        holder.footerView = v.findViewById(R.id.direct_reactions_bar_container);
        holder.likersLayout = ((LinearLayout) v.findViewById(R.id.reactors));
        holder.heartIcon =  ((ColorFilterAlphaImageView) v.findViewById(R.id.empty_heart));
        holder.replyView = v.findViewById(R.id.like_heart);
        holder.hintText = ((TextView) v.findViewById(R.id.like_message));
        holder.divider = v.findViewById(R.id.separator);
        holder.reactionTarget = new LazyViewStub(((ViewStub) v.findViewById(R.id.direct_reactions_action_stub)));
        // If the theme does not define the attribute, colorized falls back to false.
        holder.colorized = ThemeUtil.getBoolean(v.getContext(), R.attr.messageBorderEnabled, false);
    }
}
