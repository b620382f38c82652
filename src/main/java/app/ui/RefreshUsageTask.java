package app.ui;

import android.view.View;

import java.util.TimerTask;

// Each minute, on the timer's thread: the dashboard reads the week again and redraws its average and chart on the main thread.
public final class RefreshUsageTask extends TimerTask {
    public final TimeSpentDashboardFragment fragment;
    public final View rootView;

    public RefreshUsageTask(TimeSpentDashboardFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void run() {
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                if (RefreshUsageTask.this.fragment.isAdded()) {
                    TimeSpentDashboardFragment.loadWeekData(RefreshUsageTask.this.fragment);
                    TimeSpentDashboardFragment.showAverageUsage(RefreshUsageTask.this.fragment, RefreshUsageTask.this.rootView);
                    TimeSpentDashboardFragment.showBarChart(RefreshUsageTask.this.fragment, RefreshUsageTask.this.rootView);
                }
            }
        });
    }
}
