package app.ui;

import android.view.View;

// A tap on a place feed's related business row: hands the business to the listener.
public final class RelatedBusinessClickListener implements View.OnClickListener {
    public final RelatedBusinessListener listener;
    public final User user;

    public RelatedBusinessClickListener(RelatedBusinessListener listener, User user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        this.listener.onRelatedBusinessClicked(this.user);
    }
}
