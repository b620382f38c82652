/*
 * Binds a selectable group row showing a double avatar, a group name, the member usernames and a
 * checkbox that reflects selection. The row's views are found once and kept in a GroupRowHolder in
 * the tag, while the double-avatar stub is inflated on the first bind of each holder. The item is
 * a DirectItem and the previousItem slot carries a Boolean enabled flag. Clicks go to a
 * GroupRowClickListener that holds that flag, the selection controller, the item and the holder.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class GroupRowAdapter extends RowAdapter {
    private final Context context;
    private final ThreadSelectionController selector;

    public GroupRowAdapter(Context context, ThreadSelectionController selector) {
        this.context = context;
        this.selector = selector;
    }

    @Override
    public final View getRowView(int position, View convertView, ViewGroup parent, Object type, Object previousItem) {
        if (convertView == null) {
            Context context = this.context;
            // The row is inflated without a parent, so the root element's layout attributes are
            // not turned into layout params here.
            FrameLayout row = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.direct_metadata_row_group, null);
            convertView = row;
            GroupRowHolder viewHolder = new GroupRowHolder();
            viewHolder.container = row;
            viewHolder.groupName = (TextView) row.findViewById(R.id.metadata_row_group_name);
            viewHolder.usernames = (TextView) row.findViewById(R.id.metadata_row_usernames);
            viewHolder.toggle = (CheckBox) row.findViewById(R.id.group_toggle);
            viewHolder.doubleAvatarStub = (ViewStub) row.findViewById(R.id.metadata_row_double_avatar_stub);
            viewHolder.toggle.setBackground(RingDrawables.buildCheckboxDrawable(context, R.color.blue_5));
            row.setTag(viewHolder);
        }
        Context context2 = this.context;
        GroupRowHolder viewHolder2 = (GroupRowHolder) convertView.getTag();
        boolean enabled = ((Boolean) previousItem).booleanValue();
        DirectItem observer = (DirectItem) type;
        ThreadSelectionController selector = this.selector;
        // The foreground is set in both branches because a recycled row may carry the other
        // state's overlay; a disabled row is dimmed by a half-transparent white layer.
        if (enabled) {
            viewHolder2.container.setForeground(null);
        } else {
            viewHolder2.container.setForeground(new ColorDrawable(ColorResolver.getColor(context2, R.color.white_50_transparent)));
        }
        viewHolder2.container.setOnClickListener(new GroupRowClickListener(enabled, selector, observer, viewHolder2));
        List users = observer.getUsers();
        // frontSpinner also serves as the sign that the stub is inflated: a ViewStub inflates only
        // once, so later binds of the same holder reuse the views found here.
        if (viewHolder2.frontSpinner == null) {
            View floatingStub = viewHolder2.doubleAvatarStub.inflate();
            viewHolder2.backAvatar = (CircularImageView) floatingStub.findViewById(R.id.tray_double_avatar_back);
            viewHolder2.frontAvatar = (CircularImageView) floatingStub.findViewById(R.id.tray_double_avatar_front);
            viewHolder2.frontSpinner = (GradientSpinner) floatingStub.findViewById(R.id.tray_double_gradient_circle_front);
            viewHolder2.backSpinner = (GradientSpinner) floatingStub.findViewById(R.id.tray_double_gradient_circle_back);
        }
        viewHolder2.backSpinner.setVisibility(View.GONE);
        viewHolder2.frontSpinner.setVisibility(View.GONE);
        // The first two users fill the front and back avatars, so the list must hold at least two
        // users or get(1) throws.
        viewHolder2.frontAvatar.setUrl(((User) users.get(0)).getProfilePicUrl());
        viewHolder2.backAvatar.setUrl(((User) users.get(1)).getProfilePicUrl());
        List<String> shortNames = new ArrayList<>(users.size());
        for (User user : (List<User>) users) {
            shortNames.add(user.getUsername());
        }
        // An unnamed group is titled with the first user's name plus a count of the rest (three
        // users give a count of 2). That first name is then removed from the username line so it
        // is not shown twice.
        if (observer.isNamed()) {
            viewHolder2.groupName.setText(observer.getTitle());
        } else {
            viewHolder2.groupName.setText(context2.getString(R.string.user_and_x_more, ((User) users.get(0)).getUsername(), Integer.valueOf(users.size() - 1)));
            shortNames.remove(0);
        }
        viewHolder2.usernames.setText(TextJoiner.on(", ").join(shortNames));
        viewHolder2.toggle.setChecked(selector.isSelected(observer));
        return convertView;
    }

    @Override
    public final void buildViewTypes(RowViewHolder row, Object header, Object holder) {
        row.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
