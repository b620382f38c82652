/*
 * Supplies the rows of the profile slide-out menu, using one view type for every option. getView
 * inflates a row only when no recycled view is passed in, and keeps a ProfileMenuOptionsHolder in
 * the row's tag. On each call it rebinds the click listener, icon, label and badge for the option
 * being shown.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProfileMenuOptionsAdapter extends RowAdapter {
    @Override
    public final void bindHolder(RowViewHolder rowViewHolder, Object item, Object state) {
        rowViewHolder.setPosition(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_slideout_menu_options_row, viewGroup, false);
            view.setTag(new ProfileMenuOptionsHolder(view));
        }
        ProfileMenuOption profileMenuOption = (ProfileMenuOption) item;
        ProfileMenuOptionsHolder profileMenuOptionsHolder = (ProfileMenuOptionsHolder) view.getTag();
        // A new listener is set on every bind, so a recycled row always acts on the option it now
        // shows.
        profileMenuOptionsHolder.root.setOnClickListener(new ProfileMenuOptionClickListener(profileMenuOption, profileMenuOptionsHolder));
        profileMenuOptionsHolder.icon.setImageResource(profileMenuOption.getIconRes());
        profileMenuOptionsHolder.label.setText(profileMenuOption.getLabel());
        int badgeCount = profileMenuOption.getBadgeCount();
        // A count of zero or less hides the badge. A count of 3 shows "3" and a count of 12 shows
        // "9+".
        if (badgeCount > 0) {
            profileMenuOptionsHolder.badge.setVisibility(View.VISIBLE);
            TextView textView = (TextView) profileMenuOptionsHolder.badge.getView();
            // Counts of ten or more are shown as "9+".
            textView.setText(badgeCount < 10 ? String.valueOf(badgeCount) : "9+");
        } else {
            profileMenuOptionsHolder.badge.setVisibility(View.GONE);
        }
        return view;
    }
}
