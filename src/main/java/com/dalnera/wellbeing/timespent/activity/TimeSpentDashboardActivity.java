/*
 * Shows the wellbeing plugin's edit-reminder fragment in the main container. It slides in when the
 * screen is created and slides out when it finishes.
 */
package com.dalnera.wellbeing.timespent.activity;

import app.ui.ArgumentsParser;
import X.WellbeingPlugin;
import app.ui.BaseFragment;
import app.ui.PerfTracer;
import android.support.v4.app.FragmentTransaction;
import X.WellbeingFragmentType;

import android.os.Bundle;

import com.dalnera.base.activity.BaseFragmentActivity;

import info.greensoft.igplus.R;

public class TimeSpentDashboardActivity extends BaseFragmentActivity {
    @Override
    public final void setupFragments() {
        // The fragment is added only when the container is empty, so one restored on recreation is
        // not duplicated.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_container_main) == null) {
            BaseFragment editReminderFragment = WellbeingPlugin.INSTANCE.getFragmentFactory().createFragment(WellbeingFragmentType.IG_TS_EDIT_REMINDER_DIALOG, ArgumentsParser.parse(getIntent().getExtras()));
            // The same intent extras are both parsed for the factory and set as the fragment's
            // arguments.
            editReminderFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layout_container_main, editReminderFragment);
            transaction.commit();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The exit animations run in the opposite direction to the enter pair set in onCreate.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int i = PerfTracer.markerStart(this, 595417369);
        super.onCreate(bundle);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        PerfTracer.markerEnd(this, -746640960, i);
    }
}
