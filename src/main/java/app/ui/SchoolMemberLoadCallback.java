/*
 * Handles the reply to a school member load for a SchoolListFragment. On success it copies the
 * schools and the member map into the fragment's SchoolDataStore and rebuilds the invite list. It
 * then refills the fragment's user section from the session's sorted users, re-sorts it with the
 * section comparator and rebuilds its rows. Any failure shows a generic toast.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SchoolMemberLoadCallback extends RequestCallback {
    public final SchoolListFragment fragment;

    public SchoolMemberLoadCallback(SchoolListFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onFail(ApiError result) {
        int traceOnFail = PerfTracer.startMarker(this, 135151855);
        ApiError error = result;
        super.onFail(error);
        // Unlike the directory load, every failure shows the toast, whether or not a response came
        // back.
        Toast.makeText(this.fragment.getContext().getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        PerfTracer.stopMarker(this, 1287409179, traceOnFail);
    }

    @Override
    public final void onSuccess(Object result) {
        int traceOnSuccess = PerfTracer.startMarker(this, -1066670607);
        SchoolMemberResponse response = (SchoolMemberResponse) result;
        int tracePost = PerfTracer.startMarker(this, 742616898);
        super.onSuccess(response);
        SchoolDataStore dataStore = this.fragment.dataStore;
        dataStore.schools = Lists.copyOf(response.schools);
        dataStore.memberMap = new HashMap(MapUtils.copyOf(response.members));
        // The invite list is cleared and then refilled from the same schools list, with each
        // element read as a User.
        dataStore.inviteList.clear();
        Lists memberList = Lists.copyOf(response.schools);
        int size = memberList.size();
        for (int i = 0; i < size; i++) {
            User user = (User) memberList.get(i);
            dataStore.inviteList.add(user);
        }
        SchoolUserSection section = this.fragment.userSection;
        // The section reads from the store looked up for the fragment's session, which may be a
        // different object from the fragment's own dataStore field written above.
        SchoolDataStore dataStore2 = SchoolDataStore.forSession(this.fragment.session);
        Lists users = dataStore2.getSortedUsers(null);
        section.users.clear();
        section.users.addAll(users);
        // The users are sorted again with the section's own comparator, so row order follows the
        // section and not the store.
        Collections.sort(section.users, section.comparator);
        // Rows must be added between clearSections and finishSections; the section is rebuilt from
        // scratch each time.
        section.clearSections();
        for (User user2 : (List<User>) section.users) {
            section.addRow(user2, null, section.rowType);
        }
        section.finishSections();
        // The fragment starts getting scroll callbacks only after the first successful load.
        this.fragment.getListViewSafe().setOnScrollListener(this.fragment);
        PerfTracer.stopMarker(this, -747225687, tracePost);
        PerfTracer.stopMarker(this, 654437900, traceOnSuccess);
    }
}
