/*
 * Turns a date range into a flat list of cells for a month grid in a RecyclerView, and leaves
 * building and binding header and day views to subclasses. setRange fills the cells month by month
 * (a title String, one header model per column, null blanks, then a day model per day) and records
 * each day's position under its yyyy-MM-dd key. setPayload stores a value per key and refreshes
 * that day's cell if it is laid out; onBindViewHolder reads it back. The lookup from
 * getSpanSizeLookup must go on the GridLayoutManager for titles to span the row.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month-by-month calendar in a grid of CalendarDataHolder.columnCount columns: each month's title, the weekdays'
 * letters, blank cells up to its first day, then its days. A day that is given a payload is bound with it.
 */
public abstract class BaseCalendarAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final Typeface typeface = Typeface.DEFAULT_BOLD;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_DAY = 2;
    private static final int TYPE_BLANK = 3;

    /**
     * Maps a day's yyyy-MM-dd key to its cell position; rebuilt by each setRange.
     */
    public final Map dayIndexByKey = new HashMap();
    /**
     * Not cleared by setRange, so a payload set for a day outside the range is used once a later
     * range lays that day out.
     */
    private final Map payloadByKey = new HashMap();
    private final List cells = new ArrayList();
    private final Context calendarContext;
    /**
     * A fixed pattern in Locale.US keeps keys the same on every device language, so a day always
     * gets one key.
     */
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Month titles, unlike keys, follow the device language.
     */
    private final SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    public BaseCalendarAdapter(Context context) {
        this.calendarContext = context;
    }

    public abstract BaseViewHolder createTitleHolder(ViewGroup viewGroup);

    public abstract BaseViewHolder createHeaderHolder(ViewGroup viewGroup);

    public abstract void bindHeaderHolder(BaseViewHolder viewHolder, CalendarHeaderModel headerModel);

    public abstract BaseViewHolder createDayHolder(ViewGroup viewGroup);

    public abstract void bindDayHolderWithPayloads(BaseViewHolder viewHolder, CalendarDayModel dayModel, List list);

    public final String formatKey(Date date) {
        return this.keyFormat.format(date);
    }

    public final int dpToPx(int dp) {
        return ViewUtils.dpToPx(this.calendarContext, dp);
    }

    // Lays out every month from the one holding start to the one holding end.
    public final void setRange(Date start, Date end) {
        this.cells.clear();
        this.dayIndexByKey.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(start);
        // Starting at the 1st makes the loop step whole months and measures the blanks from the
        // month's first day.
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTime(end);
        // Year times 12 plus month orders months across years: December (11) of one year is below
        // January (0) of the next, since the year adds 12.
        int lastMonth = last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH);
        while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= lastMonth) {
            this.cells.add(this.titleFormat.format(month.getTime()));
            // One header cell per column index, from 0 to columnCount minus 1.
            for (int i = 0; i < CalendarDataHolder.columnCount; i++) {
                this.cells.add(new CalendarHeaderModel(i));
            }
            // Days from the week's first day to the 1st: a Sunday start (1) with the 1st on
            // Wednesday (4) gives (4-1+7)%7 = 3 blanks; the +7 keeps it non-negative, as with a
            // Monday start (2) and the 1st on Sunday (1), giving 6.
            int blanks = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
            for (int i = 0; i < blanks; i++) {
                this.cells.add(null);
            }
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            // A clone, so setting its day never moves the month cursor.
            Calendar day = (Calendar) month.clone();
            for (int i = 1; i <= days; i++) {
                day.set(Calendar.DAY_OF_MONTH, i);
                Date date = day.getTime();
                // Recorded before the add, so the stored index is the day cell's own position.
                this.dayIndexByKey.put(formatKey(date), this.cells.size());
                this.cells.add(new CalendarDayModel(date, String.valueOf(i)));
            }
            // Adding a month rolls over into the next year after December.
            month.add(Calendar.MONTH, 1);
        }
        notifyDataSetChanged();
    }

    // What the day of this date is bound with from now on.
    public final void setPayload(Date date, Object payload) {
        String key = formatKey(date);
        this.payloadByKey.put(key, payload);
        Integer index = (Integer) this.dayIndexByKey.get(key);
        // Only a day in the current range is refreshed; otherwise the payload just waits in the
        // map.
        if (index != null) {
            notifyItemChanged(index);
        }
    }

    // Titles span the whole row; weekdays and days take a column each.
    public final GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title takes all columns; every other cell takes one.
                return getItemViewType(position) == TYPE_TITLE ? CalendarDataHolder.columnCount : 1;
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.cells.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object cell = this.cells.get(position);
        if (cell instanceof String) {
            return TYPE_TITLE;
        }
        if (cell instanceof CalendarHeaderModel) {
            return TYPE_HEADER;
        }
        // Null cells, the leading blanks, fall through to the blank type.
        return cell instanceof CalendarDayModel ? TYPE_DAY : TYPE_BLANK;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return createTitleHolder(parent);
            case TYPE_HEADER:
                return createHeaderHolder(parent);
            case TYPE_DAY:
                return createDayHolder(parent);
            default:
                // A blank uses a day holder made invisible, so it keeps a day's size in the grid
                // but shows nothing.
                BaseViewHolder blank = createDayHolder(parent);
                blank.root.setVisibility(View.INVISIBLE);
                return blank;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object cell = this.cells.get(position);
        if (cell instanceof String) {
            ((TextView) holder.root).setText((String) cell);
        } else if (cell instanceof CalendarHeaderModel) {
            bindHeaderHolder(holder, (CalendarHeaderModel) cell);
        } else if (cell instanceof CalendarDayModel) {
            CalendarDayModel day = (CalendarDayModel) cell;
            Object payload = this.payloadByKey.get(formatKey(day.date));
            // Subclasses get null when the day has no payload and a one-element list when it has;
            // blank cells are never bound.
            List payloads = null;
            if (payload != null) {
                payloads = new ArrayList();
                payloads.add(payload);
            }
            bindDayHolderWithPayloads(holder, day, payloads);
        }
    }
}
