/*
 * Logs the add-school tap, then builds the next five class years and opens a year picker that
 * reports back to the intro fragment.
 */
package app.ui;

import android.view.View;

import java.util.Calendar;

// The add school button of the school intro: asks for the class year, whose answer comes back to the intro as request 1.
public final class AddSchoolClickListener implements View.OnClickListener {
    /**
     * How many consecutive years the picker lists, starting at the current year.
     */
    private static final int CLASS_YEARS_SHOWN = 5;

    public final AddSchoolIntroFragment fragment;

    public AddSchoolClickListener(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A detached fragment has no activity to navigate in, so the tap is ignored and nothing is
        // logged.
        if (this.fragment.getActivity() == null) {
            return;
        }
        SchoolLogger.createEvent("ig_school_tap_add_school").log();
        // With current year Y, the list holds Y through Y+4 as strings.
        int firstYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] classYears = new String[CLASS_YEARS_SHOWN];
        for (int i = 0; i < CLASS_YEARS_SHOWN; i++) {
            classYears[i] = String.valueOf(firstYear + i);
        }
        SelectClassYearBottomSheetFragment picker = SelectClassYearBottomSheetFragment.newInstance(classYears);
        // Request code 1 is how the intro tells the picker's answer apart from other results it
        // receives.
        picker.setTargetFragment(this.fragment, 1);
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = picker;
        navigator.replace();
    }
}
