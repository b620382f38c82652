/*
 * Renders a selectable single-user row for a list. getView inflates the row once, caches its views
 * in a UserRowTag, and on every call rebinds the name, subtitle, avatar and checkbox state from a
 * RecipientRowItem. Clicks on the row container go to a RecipientRowClickListener built from the
 * tag, the RecipientsSelection callback and the current item.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

public final class SelectableUserRowAdapter extends RowAdapter {
    private final RecipientsSelection callback;

    public SelectableUserRowAdapter(RecipientsSelection callback) {
        this.callback = callback;
    }

    @Override
    public final void bindHolder(ItemBinder binder, Object item, Object extra) {
        // The casts only check types; every item maps to view type 0.
        RecipientRowItem model = (RecipientRowItem) item;
        Void unused = (Void) extra;
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent, Object item, Object extra) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectable_user_row, parent, false);
            UserRowTag userRowTag = new UserRowTag();
            userRowTag.container = (ViewGroup) convertView.findViewById(R.id.row_user_container);
            userRowTag.username = (TextView) convertView.findViewById(R.id.row_user_username);
            userRowTag.info = (TextView) convertView.findViewById(R.id.row_user_info);
            userRowTag.avatar = (GradientSpinnerAvatarView) convertView.findViewById(R.id.selectable_user_row_avatar);
            // The spinner is hidden once at inflation, because recycled rows keep their tag and
            // views.
            userRowTag.avatar.setGradientSpinnerVisible(false);
            userRowTag.checkBoxStub = new ViewInflaterHolder(
                    (ViewStub) convertView.findViewById(R.id.selectable_user_row_checkbox_view_stub));
            ((CheckBox) userRowTag.checkBoxStub.getView()).setBackground(RingDrawables.create(parent.getContext(),
                    ThemeAttributes.resolveAttribute(parent.getContext(), R.attr.directPaletteColor5)));
            convertView.setTag(userRowTag);
        }
        // From here on, new and recycled views both carry a UserRowTag.
        UserRowTag boundTag = (UserRowTag) convertView.getTag();
        RecipientRowItem rowItem = (RecipientRowItem) item;
        RecipientsSelection recipientsSelection = this.callback;
        boundTag.username.setText(rowItem.username);
        UsernameText.bind(boundTag.username, rowItem.username, rowItem.recipient.isVerified());
        // An empty or null subtitle hides the info line.
        if (TextUtils.isEmpty(rowItem.subtitle)) {
            boundTag.info.setVisibility(View.GONE);
        } else {
            boundTag.info.setText(rowItem.subtitle);
            boundTag.info.setVisibility(View.VISIBLE);
        }
        boundTag.avatar.setAvatarUrl(rowItem.recipient.getProfilePicUrl(), null);
        ((CheckBox) boundTag.checkBoxStub.getView()).setChecked(rowItem.selected);
        // A new listener on each bind ties clicks to the item this view now shows, not the one it
        // showed before.
        boundTag.container.setOnClickListener(new RecipientRowClickListener(boundTag, recipientsSelection, rowItem));
        return convertView;
    }
}
