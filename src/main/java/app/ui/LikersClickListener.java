package app.ui;

import android.view.View;

/** The likers' faces under a message: their names, one a line. */
public final class LikersClickListener implements View.OnClickListener {
    public final ReactionsBarViewHolder holder;
    public final DirectMessage message;

    public LikersClickListener(ReactionsBarViewHolder holder, DirectMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        CharSequence[] names = new CharSequence[this.message.likers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((User) this.message.likers.get(i)).getUsername();
        }
        new android.app.AlertDialog.Builder(view.getContext()).setItems(names, null).show();
    }
}
