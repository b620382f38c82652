package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// The rows of a people tag list: one user row for each tagged person, whose tap goes to the callbacks.
public final class PeopleTagAdapter extends SectionedAdapter {
    public final List<Object> items = new ArrayList<>();
    public boolean showMoreRow;
    public RowAdapter moreRowDefinition;
    public final RowAdapter personRowDefinition;

    public PeopleTagAdapter(Context context, UserSession session, boolean editable, final PersonTagCallbacks callbacks) {
        this.personRowDefinition = new UserRowBinder(context, session, new UserRowListener() {
            @Override
            public void onUserClicked(User user, int position) {
                callbacks.onPersonTagClicked(user, position);
            }
        });
        init(this.personRowDefinition);
    }

    // Drops the rows shown, before its owner adds them again from the items.
    public final void rebuild() {
        clearItems();
    }
}
