/*
 * Shows a username row: the constructor finds the username TextView once, and bind sets its text
 * from the UsernameItem row model.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class UsernameViewHolder extends MessageContentBase {
    public TextView usernameView;

    public UsernameViewHolder(View view, DirectThreadHost directThreadHost) {
        super(view, directThreadHost);
        this.usernameView = (TextView) view.findViewById(R.id.username);
    }

    @Override
    public final void bind(RowModel rowModel) {
        this.usernameView.setText(((UsernameItem) rowModel).username);
    }
}
