/*
 * Handles the reply to a school directory load and rebuilds the controller's tab UI from it. On
 * success it refreshes the shared SchoolDataStore, takes the tab keys as the tab order, and builds
 * a tab bar and pager adapter from that list. It then selects a first tab once, swaps the progress
 * bar for the content, and shows a one-time toast after a join. On failure it shows a generic
 * toast, but only when the error carries a response.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.dalnera.school.fragment.SchoolDirectoryController;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class SchoolDirectoryLoadCallback extends RequestCallback {
    public final SchoolDirectoryController controller;

    public SchoolDirectoryLoadCallback(SchoolDirectoryController schoolDirectoryController) {
        this.controller = schoolDirectoryController;
    }

    @Override
    public final void onFail(ApiError result) {
        int traceOnFail = PerfTracer.startMarker(this, 1988079692);
        ApiError error = result;
        super.onFail(error);
        // An error without a response body produces no toast; only the base class handling runs.
        if (error.response != null) {
            Toast.makeText(this.controller.fragment.getContext().getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
        PerfTracer.stopMarker(this, -717014126, traceOnFail);
    }

    @Override
    public final void onSuccess(Object result) {
        int traceOnSuccess = PerfTracer.startMarker(this, -1849442417);
        SchoolDirectoryResponse response = (SchoolDirectoryResponse) result;
        int tracePost = PerfTracer.startMarker(this, -1429731494);
        super.onSuccess(response);
        SchoolDataStore dataStore = this.controller.dataStore;
        // The tab map is cleared before filling it so that tabs missing from the new reply
        // disappear; schoolsById is merged in without clearing, so older entries stay.
        dataStore.tabSchools.clear();
        dataStore.tabSchools.putAll(response.tabSchools);
        dataStore.schoolsById.putAll(response.schoolsById);
        // The tab list is a snapshot of the key order; the tab bar configs and the pager adapter
        // are both built from it, which keeps bar positions and pages in line.
        this.controller.tabs = Lists.copyOf(this.controller.dataStore.tabSchools.keySet());
        List arrayList = new ArrayList();
        int next = 0;
        int size = this.controller.tabs.size();
        while (true) {
            int index = next;
            if (index >= size) {
                break;
            } else {
                arrayList.add(TabConfig.forTab((String) this.controller.tabs.get(index)));
                next = index + 1;
            }
        }
        this.controller.mFixedTabBar.setTabs(arrayList);
        this.controller.mFixedTabBar.setOnTabSelectedListener(this.controller.tabListener);
        this.controller.pagerAdapter = new SchoolPagerAdapter(this.controller.fragment.getChildFragmentManager(), this.controller.sessionProvider, this.controller.tabs);
        this.controller.mFragmentPager.setAdapter(this.controller.pagerAdapter);
        // The first tab is picked only once: the user's own school if it is among the tabs,
        // otherwise the last one. For example, with tabs ["7","12"], school 12 gives index 1, and
        // school 9 also gives index 1 (size minus one).
        if (this.controller.needsInitialTab) {
            String id = String.valueOf(this.controller.sessionProvider.getSession().school.id);
            if (this.controller.tabs.contains(id)) {
                this.controller.selectTab(this.controller.tabs.indexOf(id));
            } else {
                this.controller.selectTab(this.controller.tabs.size() - 1);
            }
            // Clearing the flag means later reloads leave the user's current tab alone.
            this.controller.needsInitialTab = false;
        }
        this.controller.mProgressBar.setVisibility(View.GONE);
        this.controller.mContainer.setVisibility(View.VISIBLE);
        // The joined toast fires once and the flag is reset, so reloads don't repeat it.
        if (this.controller.justJoined) {
            SchoolDirectoryController schoolDirectoryController = this.controller;
            String name = schoolDirectoryController.sessionProvider.getSession().school.getName();
            Toast.makeText(schoolDirectoryController.fragment.getContext().getApplicationContext(), schoolDirectoryController.fragment.getString(R.string.school_directory_just_joined_toast, name), Toast.LENGTH_SHORT).show();
            this.controller.justJoined = false;
        }
        PerfTracer.stopMarker(this, -2112270422, tracePost);
        PerfTracer.stopMarker(this, -1512852722, traceOnSuccess);
    }
}
