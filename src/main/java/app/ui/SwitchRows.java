/*
 * Inflates and binds settings rows that pair a title, optional description and detail text with a
 * switch and an optional checkbox. inflateSwitchRow stores a SwitchRowHolder as the view tag, and
 * bindSwitchRow reads it back, so bound views must come from inflateSwitchRow. Binding sets every
 * view from a SettingsRowModel. Each listener is detached before its checked state is changed, so
 * a bind does not reach the new listeners as a change.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.checkbox.IgCheckBox;
import com.dalnera.ui.widget.switchbutton.IgSwitch;

import info.greensoft.igplus.R;

public final class SwitchRows {
    public static void bindSwitchRow(View view, SettingsRowModel model) {
        SwitchRowHolder holder = (SwitchRowHolder) view.getTag();
        if (model.title != null) {
            holder.titleView.setText(model.title);
        } else {
            holder.titleView.setText(model.titleRes);
        }
        // Description and detail are shown when the model has them and hidden otherwise.
        if (model.descriptionRes != 0) {
            holder.descriptionView.setText(model.descriptionRes);
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
        // Detail prefers the resource id over the string; a nonzero detailRes wins even when a
        // detail string is also set.
        if (model.detailRes != 0) {
            holder.detailView.setText(model.detailRes);
            holder.detailView.setVisibility(View.VISIBLE);
        } else if (model.detail != null) {
            holder.detailView.setText(model.detail);
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.detailView.setVisibility(View.GONE);
        }
        // The switch's tag is the title text just bound, whether it came from a string or a
        // resource id.
        holder.switchView.setTag(holder.titleView.getText());
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(model.checked);
        holder.switchView.setOnCheckedChangeListener(new SwitchCheckedListener(model));
        holder.switchView.checkedChangeListener = model.switchTag;
        // A disabled row is forced off with its listener detached, so that listener does not see
        // this change.
        if (model.disabled) {
            view.setOnClickListener(null);
            holder.switchView.setEnabled(false);
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(false);
            holder.switchView.setOnCheckedChangeListener(new SwitchCheckedListener(model));
        } else {
            // Enabled rows get a row click listener. The SwitchCheckedListener set above is
            // replaced by a SwitchUncheckedListener that holds both the model and the holder.
            view.setOnClickListener(new SwitchClickListener(holder));
            holder.switchView.setEnabled(true);
            holder.switchView.setOnCheckedChangeListener(new SwitchUncheckedListener(model, holder));
            holder.switchView.checkedChangeListener = model.switchTag;
        }
        holder.dividerView.setVisibility(View.GONE);
        holder.checkBox.setVisibility(model.checkboxVisible ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(model.checkboxChecked);
        holder.checkBox.setOnCheckedChangeListener(model.checkboxListener);
        // Set on every bind, so a null longClickListener clears one left by a previous item.
        view.setOnLongClickListener(model.longClickListener);
    }

    public static View inflateSwitchRow(Context context, ViewGroup parent) {
        SwitchRowHolder holder;
        View view = LayoutInflater.from(context).inflate(R.layout.row_switch_item, parent, false);
        holder = new SwitchRowHolder();
        holder.titleView = (TextView) view.findViewById(R.id.row_simple_text_textview);
        holder.descriptionView = (TextView) view.findViewById(R.id.row_simple_text_description);
        holder.detailView = (TextView) view.findViewById(R.id.row_simple_text_detail);
        holder.switchView = (IgSwitch) view.findViewById(R.id.row_menu_item_switch);
        holder.dividerView = view.findViewById(R.id.row_divider);
        holder.checkBox = (IgCheckBox) view.findViewById(R.id.checkbox);
        view.setTag(holder);
        // Set at inflation as well, so a row responds to clicks before its first bind.
        // bindSwitchRow later replaces this listener, or clears it for disabled rows.
        view.setOnClickListener(new SwitchClickListener(holder));
        return view;
    }
}
