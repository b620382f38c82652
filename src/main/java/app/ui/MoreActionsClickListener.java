package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A tap on "more" in a profile's actions row: a list of the actions that did not fit opens, and a choice performs it.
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
        final Context context = view.getContext();
        UserSession session = this.delegate.fragment.userSession;
        final List<BusinessActionType> actions = new ArrayList<>();
        for (int i = this.firstHiddenIndex; i < 5; i++) {
            BusinessActionType type = BusinessProfileUtils.getActionType(i, this.user, session);
            if (type != null) {
                actions.add(type);
            }
        }
        String[] labels = new String[actions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = context.getString(actions.get(i).getLabelRes());
        }
        new android.app.AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BusinessActionClickListener.perform(actions.get(which), delegate, user, context);
            }
        }).show();
    }
}
