package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A tap on "more" in a profile's actions row: the contact options that did not fit open (ContactOptionsDialog), and a choice performs it.
public final class MoreActionsClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;
    public final User user;
    public final int firstHiddenIndex;

    public MoreActionsClickListener(UserDetailDelegate delegate, User user, int firstHiddenIndex) {
        this.delegate = delegate;
        this.user = user;
        this.firstHiddenIndex = firstHiddenIndex;
    }

    @Override
    public void onClick(View view) {
        UserSession session = this.delegate.fragment.userSession;
        List<BusinessActionType> actions = new ArrayList<>();
        for (int i = this.firstHiddenIndex; i < 5; i++) {
            BusinessActionType type = BusinessProfileUtils.getActionType(i, this.user, session);
            if (type != null) {
                actions.add(type);
            }
        }
        new ContactOptionsDialog(this.delegate, this.user, view, actions).show();
    }
}
