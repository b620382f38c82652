package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Renders either the Instagram or Facebook header row and wires the
 * corresponding "See all / See less" action.
 */
public final class HeaderRowRenderer extends RowAdapter {
    private final Context context;
    private final InviteViewModel viewModel;

    public HeaderRowRenderer(Context context, InviteViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
                              Object rowData,
                              Object rowMetadata) {
        if (convertView == null || !(convertView.getTag() instanceof SeeAllHeaderViewHolder)) {
            convertView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_header_see_all, parent, false);
            SeeAllHeaderViewHolder holder = new SeeAllHeaderViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.row_header_textview);
            holder.actionButton = (TextView) convertView.findViewById(R.id.header_action_button);
            convertView.setTag(holder);
        }

        boolean actionVisible;
        String headerText;
        // The row in section 0 is the Instagram header and is the only one that can show the
        // action. Every other section gets the Facebook text with no action.
        int section = (Integer) rowMetadata;
        if (section == 0) {
            headerText = this.context.getString(R.string.instagram);
            actionVisible = true;
        } else {
            headerText = this.context.getString(R.string.facebook);
            actionVisible = false;
        }

        // The row type 0 means expanded ("See less") and 1 means collapsed ("See all"). Any
        // other value hides the action even in section 0.
        boolean actionExpanded = true;
        switch (position) {
            case 0:
                break;
            case 1:
                actionExpanded = false;
                break;
            default:
                actionVisible = false;
        }

        SeeAllHeaderViewHolder holder = (SeeAllHeaderViewHolder) convertView.getTag();
        InviteViewModel state = this.viewModel;
        holder.title.setText(headerText);
        if (actionVisible) {
            if (actionExpanded) {
                holder.actionButton.setText(R.string.see_less);
            } else {
                holder.actionButton.setText(R.string.see_all);
            }
            // The listener receives the current expanded state so that a tap can toggle it.
            holder.actionButton.setOnClickListener(new HeaderActionListener(state, actionExpanded));
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public final void bindRow(RowViewHolder holder, Object row, Object metadata) {
        Boolean expanded = (Boolean) row;
        Integer section = (Integer) metadata;

        // Expanded maps to row type 0 and collapsed to 1, the two types declared by
        // getViewTypeCount().
        if (expanded) {
            holder.addRow(0);
        } else {
            holder.addRow(1);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
