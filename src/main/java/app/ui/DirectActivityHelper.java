/*
 * Builds presence text and flags for direct message threads from participants' last-active times.
 * User lists or thread keys are mapped to DirectParticipant entries through the thread state's
 * participant index; ids with no entry are dropped. The resulting lists feed the text builders and
 * the recently-active check. Two static Calendars are shared across calls: digestActiveText sets
 * nowCalendar to the current time before daysAgo reads it, and daysAgo overwrites dayCalendar on
 * every call.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DirectActivityHelper {
    /**
     * Read by daysAgo as today. Only digestActiveText sets it.
     */
    private static final Calendar nowCalendar = Calendar.getInstance();
    /**
     * Scratch calendar that each daysAgo call rewrites.
     */
    private static final Calendar dayCalendar = Calendar.getInstance();

    // Compares days of the year, wrapping across year boundaries.
    public static int daysAgo(long timeMs) {
        dayCalendar.setTimeInMillis(timeMs);
        int dayOfYear = dayCalendar.get(6);
        int todayOfYear = nowCalendar.get(6);
        int years = nowCalendar.get(1) - dayCalendar.get(1);
        // Same year and not later than today gives the plain difference; for example, day 40 minus
        // day 38 gives 2.
        if (years == 0 && todayOfYear >= dayOfYear) {
            return todayOfYear - dayOfYear;
        }
        // Days left in the timestamp's year plus today's day of year, plus one full timestamp-year
        // length for each extra year. For example, day 364 of a 365-day year seen on day 3 of the
        // next year gives 3 + 365 - 364 + 0 = 4.
        return (todayOfYear + dayCalendar.getActualMaximum(6)) - dayOfYear + Math.max(0, years - 1) * dayCalendar.getActualMaximum(6);
    }

    /**
     * Counts participants whose userIds include userId. A null list throws.
     */
    public static int countActiveTargets(String userId, List<DirectParticipant> list) {
        int count = 0;
        for (DirectParticipant directParticipant : list) {
            if (directParticipant.userIds.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * In a group (isGroup) the plural string shows the count even when it is zero. One-to-one chats get
     * text only when exactly one participant matches, otherwise null.
     */
    public static String activityIndicatorText(String userId, boolean isGroup, List<DirectParticipant> list, Resources resources) {
        int countActiveTargets = countActiveTargets(userId, list);
        if (isGroup) {
            return resources.getQuantityString(R.plurals.direct_activity_indicator_in_chat_header_group_multiple_active, countActiveTargets, new Object[]{Integer.valueOf(countActiveTargets)});
        }
        if (countActiveTargets == 1) {
            return resources.getString(R.string.direct_activity_indicator_in_chat);
        }
        return null;
    }

    public static String digestActiveText(boolean isGroup, List<DirectParticipant> list, Resources resources) {
        MainThreadHelper.assertReady();
        if (list.isEmpty()) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // daysAgo compares against nowCalendar, so it must be set before the group loop.
        nowCalendar.setTimeInMillis(currentTimeMillis);
        // One-to-one threads look only at the first participant.
        DirectParticipant directParticipant = list.get(0);
        if (isGroup) {
            int activeCount = 0;
            for (DirectParticipant directParticipant2 : list) {
                // Counts activity on the current calendar day, not within 24 hours: a timestamp
                // from 23:59 yesterday gives 1 and is not counted.
                if (daysAgo(directParticipant2.lastActiveTimeMillis) == 0) {
                    activeCount++;
                }
            }
            if (activeCount > 0) {
                return resources.getQuantityString(R.plurals.direct_digest_num_active_recipients_today, activeCount, new Object[]{Integer.valueOf(activeCount)});
            }
            return null;
        } else if (directParticipant.lastActiveTimeMillis <= 0) {
            return null;
        } else {
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(currentTimeMillis - directParticipant.lastActiveTimeMillis);
            // toMinutes truncates, so 4 min 59 s gives 4 and still counts as active now.
            if (directParticipant.isActiveNow || minutes <= 4) {
                return resources.getString(R.string.direct_digest_is_active_now);
            }
            return activeSinceText(resources, directParticipant.lastActiveTimeMillis);
        }
    }

    public static String activeSinceText(Resources resources, long timeMs) {
        // For example, 299,999 ms truncates to 4 minutes and returns the active-now text.
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - timeMs);
        if (minutes <= 4) {
            return resources.getString(R.string.direct_digest_is_active_now);
        }
        // From 5 to 59 minutes the count goes into a plural string; 37 minutes gives the 37-minute
        // form.
        if (minutes <= 59) {
            return resources.getQuantityString(R.plurals.direct_digest_is_active_x_mins_ago, minutes, new Object[]{Integer.valueOf(minutes)});
        }
        // From 60 to 480 minutes the hours are truncated: 479 minutes gives 7 hours and 480 gives
        // 8.
        if (minutes <= 480) {
            int hours = (int) TimeUnit.MINUTES.toHours(minutes);
            return resources.getQuantityString(R.plurals.direct_digest_is_active_x_hours_ago, hours, new Object[]{Integer.valueOf(hours)});
        }
        // Past eight hours the calendar day decides: today, yesterday, or null for anything older.
        int daysAgo = daysAgo(timeMs);
        if (daysAgo == 0) {
            return resources.getString(R.string.direct_digest_active_today);
        }
        if (daysAgo == 1) {
            return resources.getString(R.string.direct_digest_active_yesterday);
        }
        return null;
    }

    public static String threadActivityText(Context context, DirectThreadState directThreadState, DirectShareTarget directShareTarget) {
        // With no thread key or no user id list there is no text.
        if (directShareTarget.threadKey == null || directShareTarget.threadKey.userIds == null) {
            return null;
        }
        return digestActiveText(directShareTarget.isGroup(), resolveUsersByIds(directThreadState, directShareTarget.threadKey.userIds), context.getResources());
    }

    public static List<DirectParticipant> resolveRecipients(DirectThreadState directThreadState, List<User> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        // Users with no participant entry are skipped, so the result can be shorter than the
        // input. The returned list is unmodifiable, and a null input gives an empty list.
        List arrayList = new ArrayList(list.size());
        for (User userModel : list) {
            String id = userModel.getId();
            ParticipantIndex participantIndex = directThreadState.participantIndex;
            MainThreadHelper.assertReady();
            DirectParticipant directParticipant = participantIndex.participantsById.get(id);
            if (directParticipant != null) {
                arrayList.add(directParticipant);
            }
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Like resolveRecipients but takes raw user ids. Missing entries are skipped and a null list
     * gives an empty list.
     */
    public static List<DirectParticipant> resolveUsersByIds(DirectThreadState directThreadState, List<String> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        List arrayList = new ArrayList(list.size());
        for (String userId : list) {
            ParticipantIndex participantIndex = directThreadState.participantIndex;
            MainThreadHelper.assertReady();
            DirectParticipant directParticipant = participantIndex.participantsById.get(userId);
            if (directParticipant != null) {
                arrayList.add(directParticipant);
            }
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Only the first participant is checked, and an empty list gives false. Time comes from
     * Clock.now here, not from System.currentTimeMillis.
     */
    public static boolean isRecentlyActive(List<DirectParticipant> list) {
        boolean z = false;
        if (list.isEmpty()) {
            return false;
        }
        DirectParticipant directParticipant = list.get(0);
        // Requires a positive timestamp and then either the active-now flag or at most four
        // truncated minutes since it.
        if (directParticipant.lastActiveTimeMillis > 0 && (directParticipant.isActiveNow || TimeUnit.MILLISECONDS.toMinutes(Clock.now() - directParticipant.lastActiveTimeMillis) <= 4)) {
            z = true;
        }
        return z;
    }

    // The presence badge shows for a user who is recently active.
    public static boolean shouldShowPresence(DirectThreadState directThreadState, User user) {
        return isRecentlyActive(resolveRecipients(directThreadState, Collections.singletonList(user)));
    }

    public static boolean isThreadActive(DirectThreadState directThreadState, DirectShareTarget directShareTarget) {
        if (directShareTarget.threadKey == null || directShareTarget.threadKey.userIds == null) {
            return false;
        }
        return isRecentlyActive(resolveUsersByIds(directThreadState, directShareTarget.threadKey.userIds));
    }

    public static boolean isUserActive(DirectThreadState directThreadState, DirectUser directUser) {
        return isRecentlyActive(resolveUsersByIds(directThreadState, Collections.singletonList(directUser.getId())));
    }
}
