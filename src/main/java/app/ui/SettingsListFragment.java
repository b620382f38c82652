/*
 * Shows a mixed list of row models in the fragment's list view. setItems copies the given list
 * into a single adapter. It installs that adapter only if it is not already the list's adapter,
 * and then signals a data change. The adapter's getView picks a row by the item's runtime type,
 * checking types in a fixed order, and builds or inflates a fresh row on every call without
 * reusing convertView. An item of any unmatched type falls through to a padded plain TextView
 * showing String.valueOf of the item.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// A settings screen: a list of rows given by setItems.
public abstract class SettingsListFragment extends ListViewFragment implements ActionBarConfigurator {
    /**
     * There is one adapter per fragment, kept across setItems calls, so repeated calls swap its
     * data instead of replacing the list adapter.
     */
    private final ItemsAdapter adapter = new ItemsAdapter();

    public void setItems(List items) {
        // The list is copied, so later changes to the caller's list do not reach the screen until
        // setItems is called again. A null list throws from the ArrayList constructor.
        this.adapter.items = new ArrayList<Object>(items);
        if (getListAdapter() != this.adapter) {
            setListAdapter(this.adapter);
        }
        // On later calls this notification is the only thing that makes the list redraw with the
        // new items.
        this.adapter.notifyDataSetChanged();
    }

    private static final class ItemsAdapter extends ListAdapter2 {
        List<Object> items = new ArrayList<>();

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id does not follow its item across setItems calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = this.items.get(position);
            Context context = parent.getContext();
            // A View item is handed back as it stands, with no binding.
            if (item instanceof View) {
                return (View) item;
            }
            if (item instanceof SettingsItem) {
                View row = MenuItemRows.inflateMenuItem(context);
                // Every SettingsItem row is bound with all three position flags false, whatever
                // its place in the list.
                MenuItemRows.bindMenuItem(row, (SettingsItem) item, new MenuRowPosition(false, false, false));
                return row;
            }
            if (item instanceof BadgeRowModel) {
                View row = BadgeRowBinder.createView(context, parent);
                BadgeRowBinder.bind(row, (BadgeRowModel) item);
                return row;
            }
            // Menu rows and option rows share one layout, which menuRow fills.
            if (item instanceof MenuRowItem || item instanceof OptionRow) {
                return menuRow(context, item);
            }
            if (item instanceof SettingsRowModel) {
                View row = SwitchRows.inflateSwitchRow(context, parent);
                SwitchRows.bindSwitchRow(row, (SettingsRowModel) item);
                return row;
            }
            if (item instanceof SwitchItem) {
                SwitchItem switchItem = (SwitchItem) item;
                View row = SwitchRows.inflateSwitchRow(context, parent);
                // The inflated switch row carries its SwitchRowHolder as its tag. The title is set
                // from a string resource, so titleRes must be a valid id.
                SwitchRowHolder holder = (SwitchRowHolder) row.getTag();
                holder.titleView.setText(switchItem.titleRes);
                holder.switchView.setChecked(switchItem.checked);
                holder.switchView.setOnCheckedChangeListener(switchItem.listener);
                return row;
            }
            if (item instanceof TextRowModel) {
                // A TextRowModel is turned into a TextRow and falls into the next check, so both
                // types render the same way.
                item = new TextRow(((TextRowModel) item).text);
            }
            if (item instanceof TextRow) {
                View row = TextRowFactory.inflateTextRow(context, parent, (TextRow) item);
                ((TextRowHolder) row.getTag()).textView.setText(((TextRow) item).text);
                return row;
            }
            if (item instanceof ButtonRowModel) {
                View row = ButtonRowBinder.createView(context, parent);
                ButtonRowBinder.bind(row, (ButtonRowModel) item);
                return row;
            }
            if (item instanceof RadioGroupItem) {
                RadioGroupItem group = (RadioGroupItem) item;
                android.widget.RadioGroup row = new android.widget.RadioGroup(context);
                for (int i = 0; i < group.options.size(); i++) {
                    android.widget.RadioButton option = new android.widget.RadioButton(context);
                    // Each button's view id is its index, so the checked id that group.listener
                    // receives is a list index, not the option's id. For example, with options a,
                    // b and c and selectedId equal to b's id, button 1 is checked.
                    option.setId(i);
                    option.setText(group.options.get(i).label);
                    row.addView(option);
                    if (group.options.get(i).id.equals(group.selectedId)) {
                        row.check(i);
                    }
                }
                // The listener is set after the loop, so the initial check above does not reach
                // it.
                row.setOnCheckedChangeListener(group.listener);
                return row;
            }
            if (item instanceof DividerItem || item instanceof HeaderItem) {
                return LayoutInflater.from(context).inflate(R.layout.row_textless_header, parent, false);
            }
            TextView row = new TextView(context);
            // 16 dp is converted to pixels; at density 2.0 this is 32 px on each side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            if (item instanceof SectionHeaderItem) {
                SectionHeaderItem header = (SectionHeaderItem) item;
                // A non-null title is used; otherwise the title comes from the string resource.
                row.setText(header.title != null ? header.title : context.getString(header.titleRes));
                row.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                row.setText(String.valueOf(item));
            }
            return row;
        }

        // The one-line rows that act on a tap: a menu item, an option in its own colour.
        private static View menuRow(Context context, Object item) {
            View row = MenuItemRows.inflateMenuItem(context);
            // The row's CheckBoxRowHolder is read from its tag, and the check box is hidden
            // because these rows only act on a tap.
            TextView title = ((CheckBoxRowHolder) row.getTag()).titleText;
            ((CheckBoxRowHolder) row.getTag()).checkBox.setVisibility(View.GONE);
            if (item instanceof MenuRowItem) {
                MenuRowItem menuItem = (MenuRowItem) item;
                title.setText(menuItem.title != null ? menuItem.title : context.getString(menuItem.titleRes));
                TextViewUtils.setDrawables(title, menuItem.icon, null, null, null);
                row.setOnClickListener(menuItem.listener);
            } else {
                OptionRow option = (OptionRow) item;
                title.setText(option.title != null ? option.title : context.getString(option.titleRes));
                // A colour of 0 keeps the layout's own text colour.
                if (option.color != 0) {
                    title.setTextColor(option.color);
                }
                row.setOnClickListener(option.listener);
                // An option with no listener is shown disabled.
                row.setEnabled(option.listener != null);
            }
            return row;
        }
    }
}
