/*
 * On a tap, logs the continue event and opens a class-year picker that lists five years starting
 * at the current calendar year. The intro screen is set as the picker's target with request code
 * 1, so the picker's answer comes back there.
 */
package app.ui;

import android.view.View;

// The upsell's continue button: the inferred school is kept and its class year is asked for, answered as request 1.
public final class ContinueClickListener implements View.OnClickListener {
    private static final int CLASS_YEARS_SHOWN = 5;

    public final AddSchoolIntroFragment fragment;

    public ContinueClickListener(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment has no activity to navigate from, so nothing is logged or opened.
        if (this.fragment.getActivity() == null) {
            return;
        }
        SchoolLogger.createEvent("ig_school_upsell_tap_continue").log();
        int firstYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        String[] classYears = new String[CLASS_YEARS_SHOWN];
        // For a current year Y, the choices are Y, Y+1, Y+2, Y+3 and Y+4, with the earliest year
        // first.
        for (int i = 0; i < CLASS_YEARS_SHOWN; i++) {
            classYears[i] = String.valueOf(firstYear + i);
        }
        SelectClassYearBottomSheetFragment picker = SelectClassYearBottomSheetFragment.newInstance(classYears);
        picker.setTargetFragment(this.fragment, 1);
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = picker;
        navigator.replace();
    }
}
