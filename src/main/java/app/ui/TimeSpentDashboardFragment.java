/*
 * Builds the time-spent dashboard for one session: a bar chart of the current week's daily usage,
 * the weekly average, and rows to set a daily reminder and to change notification settings.
 * onCreateView loads the week into dailyUsage and dayLabels, renders the average and the chart
 * from those shared fields, wires the rows, and starts a once-a-minute timer that onDestroyView
 * cancels. The reminder row's quota text is refreshed again when SetDailyReminderFragment reports
 * a result with request code 0.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.wellbeing.timespent.ui.GradientTextView;
import com.dalnera.wellbeing.timespent.ui.TimeSpentBarChartView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * 时间花费主页
 */
public final class TimeSpentDashboardFragment extends BaseFragment implements ActionBarConfigurator {
    public View notificationSettingsRow;
    public View reminderRow;
    private Timer refreshTimer;
    /**
     * Seven Long second counts, one per day from the week start, each capped at 86400; filled by
     * loadWeekData.
     */
    public List dailyUsage;
    private List dayLabels;
    public UserSession session;

    /**
     * 设置本周平均时间
     */
    public static void showAverageUsage(TimeSpentDashboardFragment fragment, View rootView) {
        // Expects loadWeekData to have filled dailyUsage, or the iterator call fails on null.
        long sum = 0L;
        Iterator iterator = fragment.dailyUsage.iterator();
        while (iterator.hasNext()) {
            sum += (Long) iterator.next();
        }
        // Always divides by 7 with integer division, dropping the remainder: a total of 10000
        // seconds averages to 1428.
        long average = sum / 7L;
        ((GradientTextView) rootView.findViewById(R.id.gradient_text_view))
                .setText(
                        TimeSpentFormatter.formatDurationText(fragment.getContext(), fragment.getResources(), true, average)
                );
    }

    /**
     * 显示所有时间
     */
    public static void showBarChart(TimeSpentDashboardFragment fragment, View rootView) {
        TimeSpentBarChartView chartView = (TimeSpentBarChartView) rootView.findViewById(R.id.time_spent_bar_chart_view);
        // Labels and data both come from loadWeekData's results, so it must run first.
        chartView.setLabels(fragment.dayLabels);
        chartView.setDailyUsageData(fragment.dailyUsage);
    }

    /**
     * 加载周对象
     */
    public static void loadWeekData(TimeSpentDashboardFragment fragment) {
        TimeSpentTimeline timeline = TimeSpentManager.getInstance().getTimeline(fragment.session);
        WeekCalendar calendar = new WeekCalendar(timeline);
        List items;
        // Values 2 through 7 map to MONDAY through SATURDAY and any other value to SUNDAY; the
        // chosen day feeds WeekDays.labelsFor.
        switch (calendar.calendar.get(7)) {
            case 2:
                items = WeekDays.labelsFor(WeekDays.MONDAY);
                break;
            case 3:
                items = WeekDays.labelsFor(WeekDays.TUESDAY);
                break;
            case 4:
                items = WeekDays.labelsFor(WeekDays.WEDNESDAY);
                break;
            case 5:
                items = WeekDays.labelsFor(WeekDays.THURSDAY);
                break;
            case 6:
                items = WeekDays.labelsFor(WeekDays.FRIDAY);
                break;
            case 7:
                items = WeekDays.labelsFor(WeekDays.SATURDAY);
                break;
            default:
                items = WeekDays.labelsFor(WeekDays.SUNDAY);
                break;
        }

        // 星期
        Checks.checkState(items.size() == 7L);
        // The check above enforces exactly seven labels, matching the seven usage entries built
        // next.
        fragment.dayLabels = items;

        List dailyUsage = new ArrayList(7);
        for (int i = 0; i < 7L; i++) {
            // Day i starts i times 86400 seconds after weekStartSeconds; for i = 3 that is
            // weekStartSeconds + 259200.
            long second = 86400L * i + calendar.weekStartSeconds;
            long startTime = WeekCalendar.getDayStartTime(calendar, i);
            long duration = WeekCalendar.getUsageSeconds(second, startTime, calendar.usage);
            // One day cannot show more than a day's seconds, so larger totals are clamped to
            // 86400.
            if (duration > 86400) {
                duration = 86400L;
            }
            dailyUsage.add(duration);
        }

        fragment.dailyUsage = dailyUsage;
    }

    /**
     * 显示配额
     */
    public static void showQuota(TimeSpentDashboardFragment fragment) {
        // Needs reminderRow, which onCreateView sets and onDestroyView clears to null.
        long reminderSeconds = TimeSpentPreferences.getReminderSeconds(fragment.session);
        TextView quotaText = (TextView) fragment.reminderRow.findViewById(R.id.daily_time_spent_quota);
        // 0 means no reminder, so the quota text is hidden.
        if (reminderSeconds != 0) {
            quotaText.setVisibility(View.VISIBLE);
            quotaText.setText(String.valueOf(TimeSpentFormatter.formatDurationText(fragment.getContext(), fragment.getResources(), false, reminderSeconds)));
        } else {
            quotaText.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getModuleName() {
        return "time_spent";
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setupCloseTitle(R.string.time_spent_dashboard_action_bar_title);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK is what SetDailyReminderFragment.showToast sends after a
        // reminder is set or cancelled, so only then is the quota text refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            showQuota(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int perfToken = PerfTracer.beginFragment(this, 704477464);
        super.onCreate(savedInstanceState);
        // The session may be null; onCreateView then leaves the notification row without a click
        // handler.
        this.session = SessionFactory.fromArguments(this.mArguments);
        PerfTracer.endFragment(this, -576170483, perfToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int perfToken = PerfTracer.beginFragment(this, 1224274447);
        View dashboardView = inflater.inflate(R.layout.time_spent_dashboard_fragment, container, false);

        // The steps below must keep their order: loadWeekData fills dailyUsage and dayLabels,
        // which showAverageUsage and showBarChart then read.
        registerLifecycleListener(new ActivityAwareListener(this.getActivity()));

        // 加载周数据
        loadWeekData(this);
        // 显示中间平均时间
        showAverageUsage(this, dashboardView);
        // 显示所有数据
        showBarChart(this, dashboardView);

        // 时间数据介绍
        TextView dataSectionTitle = (TextView) dashboardView.findViewById(R.id.time_spent_data_section_title);
        dataSectionTitle.setText(R.string.time_spent_data_section_title);
        // 图标
        View info_icon = dashboardView.findViewById(R.id.info_icon);
        info_icon.setOnClickListener(new InfoIconClickListener(this));

        // 时间设置
        TextView settingsSectionTitle = (TextView) dashboardView.findViewById(R.id.time_spent_settings_section_title);
        settingsSectionTitle.setText(R.string.time_spent_settings_section_title);
        // 其中设置每日提醒项
        this.reminderRow = dashboardView.findViewById(R.id.set_daily_reminder);
        TextView reminderTitle = (TextView) this.reminderRow.findViewById(R.id.title);
        reminderTitle.setText(R.string.set_daily_reminder_title);
        TextView reminderSubtitle = (TextView) this.reminderRow.findViewById(R.id.subtitle);
        reminderSubtitle.setText(R.string.set_daily_reminder_subtitle);
        this.reminderRow.setOnClickListener(new SetReminderClickListener(this));
        // showQuota runs only after reminderRow is assigned, since it looks its text view up
        // inside that row.
        showQuota(this);

        // 修改通知设置
        this.notificationSettingsRow = dashboardView.findViewById(R.id.change_notification_settings);
        TextView notificationTitle = (TextView) this.notificationSettingsRow.findViewById(R.id.title);
        notificationTitle.setText(R.string.change_notification_settings_title);
        TextView notificationSubtitle = (TextView) this.notificationSettingsRow.findViewById(R.id.subtitle);
        notificationSubtitle.setText(R.string.change_notification_settings_subtitle);
        // 设置点击事件
        if (this.session != null) {
            this.notificationSettingsRow.setOnClickListener(new NotificationSettingsClickListener(this));
        }

        // 每分钟刷新
        this.refreshTimer = new Timer();
        // java.util.Timer runs RefreshUsageTask on its own background thread, first after one
        // minute and then every minute, until onDestroyView cancels it.
        this.refreshTimer.schedule(
                new RefreshUsageTask(this, dashboardView),
                TimeUnit.MINUTES.toMillis(1), TimeUnit.MINUTES.toMillis(1));

        PerfTracer.endFragment(this, -1851059709, perfToken);
        return dashboardView;
    }

    @Override
    public final void onDestroyView() {
        int perfToken = PerfTracer.beginFragment(this, 1603998828);
        super.onDestroyView();
        this.notificationSettingsRow = null;
        this.reminderRow = null;
        // Cancelling stops further runs against the destroyed view; the null check covers a
        // fragment whose view was never created.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
        PerfTracer.endFragment(this, -475310610, perfToken);
    }
}
