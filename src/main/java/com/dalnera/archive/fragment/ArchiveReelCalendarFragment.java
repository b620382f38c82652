/*
 * onCreateView builds a RecyclerView on a grid whose column count comes from CalendarDataHolder
 * and whose span sizes come from the calendar adapter. It then loads the viewer's archive reel
 * from BroadcastCache and asks InsightsStore to fill its items. showDays groups those items by the
 * adapter's date key into one cached reel per day, in the order the items arrive. It hands the
 * adapter the date range, the day reels and one payload per day carrying its first item's
 * thumbnail. openDay takes a day reel and a cell's bounds and opens that reel at item 0 through
 * the controller registry.
 */
package com.dalnera.archive.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.ApiClient;
import app.ui.ArchiveCalendarAdapter;
import app.ui.ArchiveOptOutDialog;
import app.ui.BaseFragment;
import app.ui.BroadcastCache;
import app.ui.CalendarDataHolder;
import app.ui.DayPayload;
import app.ui.DirectConstants;
import app.ui.InsightsStore;
import app.ui.ReelItem;
import app.ui.ReelModel;
import app.ui.RequestCallback;
import app.ui.SessionFactory;
import app.ui.UserReelOwner;
import app.ui.UserSession;

// The story archive as a calendar: each day that has archived stories shows its first one; a tap opens that day's
// stories in the viewer. With nothing archived, the archive opt-out notice says where it is turned on.
public class ArchiveReelCalendarFragment extends BaseFragment implements ActionBarConfigurator {
    public UserSession session;
    public ArchiveCalendarAdapter adapter;
    public RecyclerView calendarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
        this.adapter = new ArchiveCalendarAdapter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.calendarView = new RecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), CalendarDataHolder.columnCount);
        // The adapter's lookup decides how many columns each cell spans, for example full-width
        // rows next to single-day cells.
        layoutManager.setSpanSizeLookup(this.adapter.getSpanSizeLookup());
        this.calendarView.setLayoutManager(layoutManager);
        this.calendarView.setAdapter(this.adapter);
        // The ID is "archive:" plus the user ID, the same key the list archive screen uses.
        final ReelModel archive = BroadcastCache.getInstance(this.session).loadRing("archive:" + this.session.getUserId());
        InsightsStore.fetchItems(this.session, Collections.singletonMap(archive.getId(), archive), getModuleName(), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // Guards against a fetch that ends after the fragment has been detached.
                if (isAdded()) {
                    showDays(archive);
                }
            }
        });
        return this.calendarView;
    }

    // The months from the first archived story to today, each day's stories as a reel of their own.
    public void showDays(ReelModel archive) {
        Map<String, ReelModel> days = new LinkedHashMap<>();
        Map<String, Date> dates = new LinkedHashMap<>();
        // Starts at now, so the range always reaches today; each older item moves its start back.
        Date first = new Date();
        for (ReelItem item : archive.items) {
            // Timestamps are in seconds, and multiplying by 1000 gives the milliseconds Date
            // expects; for example, 1,600,000,000 becomes 1,600,000,000,000.
            Date date = new Date(item.getTimestamp() * 1000);
            first = date.before(first) ? date : first;
            // Items whose dates format to the same key share one day reel, and the key also names
            // the cached reel as "archive_day:" plus the key.
            String key = this.adapter.formatKey(date);
            ReelModel day = days.get(key);
            if (day == null) {
                day = BroadcastCache.getInstance(this.session).loadRing("archive_day:" + key);
                day.owner = new UserReelOwner(this.session.getUser());
                day.archive = true;
                day.isOwnReel = true;
                // Emptied when the day is first met in this pass, so the day reel ends up holding
                // only this pass's items.
                day.items.clear();
                days.put(key, day);
                // The day's stored date is the date of the first item met for that key, and it
                // places the day on the calendar.
                dates.put(key, date);
            }
            day.items.add(item);
        }
        this.adapter.setRange(first, new Date());
        // Cleared before refilling, so each call replaces the adapter's day list.
        this.adapter.rows.clear();
        for (Map.Entry<String, ReelModel> day : days.entrySet()) {
            Date date = dates.get(day.getKey());
            ReelModel reel = day.getValue();
            this.adapter.rows.add(reel);
            this.adapter.dateByItemId.put(reel.getId(), date);
            // A day reel is created only when an item is about to be added to it, so get(0) always
            // finds one.
            this.adapter.setPayload(date, new DayPayload(reel, reel.items.get(0).getThumbnailUrl(getContext())));
        }
        this.calendarView.scrollToPosition(this.adapter.getItemCount() - 1);
        // With no archived items no day reels exist, and the opt-out dialog appears over a range
        // that covers only today.
        if (days.isEmpty()) {
            new ArchiveOptOutDialog(getActivity(), this.session, null).dialog.show();
        }
    }

    // Opens the day's stories in the viewer, growing from its cell.
    public void openDay(ReelModel day, RectF bounds) {
        // The same bounds are passed for both bound arguments, and index 0 starts at the day's
        // first story.
        ApiClient.instance.getControllerRegistry(getActivity(), this.session).openReel(day, 0, bounds, bounds, null, false, DirectConstants.CALENDAR);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.setTitleRes(info.greensoft.igplus.R.string.archive_calendar_button);
    }

    @Override
    public String getModuleName() {
        return "archive_reels_calendar";
    }
}
