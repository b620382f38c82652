/*
 * Inflates and binds dialog-style menu rows. bindMenuItem reads the CheckBoxRowHolder back from
 * the view tag, so it needs a view made by inflateMenuItem. Binding resets each visual property
 * from the SettingsItem, so recycled rows keep nothing from a previous item.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import info.greensoft.igplus.R;

public final class MenuItemRows {
    public static void bindMenuItem(View view, SettingsItem item, MenuRowPosition position) {
        CheckBoxRowHolder holder = (CheckBoxRowHolder) view.getTag();
        if (item.clickListener != null) {
            view.setOnClickListener(item.clickListener);
        } else {
            view.setClickable(false);
        }
        if (item.title != null) {
            holder.titleText.setText(item.title);
        } else {
            holder.titleText.setText(item.titleRes);
        }
        // Precondition: the title's left and right padding must be equal, or checkArgument fails.
        Preconditions.checkArgument(holder.titleText.getPaddingLeft() == holder.titleText.getPaddingRight());
        holder.titleText.setCompoundDrawablePadding(ViewUtils.dpToPx(view.getContext(), 8));
        TextViewUtils.setDrawables(holder.titleText, item.startIcon, null, item.endIcon, null);
        // The background follows the row's place in its group. A row that is both top and bottom
        // is a single row; otherwise it uses the top-only, bottom-only or middle background.
        if (position.top) {
            if (position.bottom) {
                view.setBackgroundResource(R.drawable.dialog_row_single);
            } else {
                view.setBackgroundResource(R.drawable.dialog_row_top);
            }
        } else if (position.bottom) {
            view.setBackgroundResource(R.drawable.dialog_row_bottom);
        } else {
            view.setBackgroundResource(R.drawable.bg_simple_row);
        }
        holder.divider.setVisibility(View.GONE);
        if (position.centered) {
            holder.titleText.setGravity(Gravity.CENTER);
        } else {
            holder.titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        holder.checkBox.setVisibility(item.checkboxVisible ? View.VISIBLE : View.GONE);
        // The old listener is detached before setChecked, so binding a recycled row does not fire
        // a listener that belongs to another item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.checked);
        holder.checkBox.setOnCheckedChangeListener(item.checkedListener);
        if (item.titleBold) {
            holder.titleText.setTypeface(Typeface.DEFAULT_BOLD);
            holder.titleText.setTextColor(ColorResolver.resolveColor(view.getContext(), R.color.blue_5));
            return;
        }
        // Non-bold rows reset the typeface and color explicitly, because a recycled view may still
        // have the bold blue style.
        holder.titleText.setTypeface(null);
        holder.titleText.setTextColor(ColorResolver.resolveColor(view.getContext(), R.color.black));
    }

    public static View inflateMenuItem(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_menu_item, null);
        // The holder is not kept here; bindMenuItem finds it through the view tag.
        new CheckBoxRowHolder(view);
        return view;
    }
}
