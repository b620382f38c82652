/*
 * Lets the user pick a class year from a given list of labels using a NumberPicker. newInstance
 * stores the labels in the arguments, onCreate reads them into classYears, and onViewCreated maps
 * them onto picker indices. The done button's listener receives this fragment and the picker. A
 * runnable is also posted to the view's message queue with the root view and the picker.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import info.greensoft.igplus.R;

public final class SelectClassYearBottomSheetFragment extends BaseFragment {
    public String[] classYears;

    /**
     * The array must not be empty. It is stored as an argument so it survives the fragment being
     * recreated.
     */
    public static SelectClassYearBottomSheetFragment newInstance(String[] classYearsArray) {
        Preconditions.checkArgument(classYearsArray.length > 0);
        Bundle bundle = new Bundle();
        bundle.putStringArray("SelectClassYearBottomSheetFragment.AVAILABLE_CLASS_YEAR", classYearsArray);
        SelectClassYearBottomSheetFragment selectClassYearBottomSheetFragment = new SelectClassYearBottomSheetFragment();
        selectClassYearBottomSheetFragment.setArguments(bundle);
        return selectClassYearBottomSheetFragment;
    }

    @Override
    public final String getModuleName() {
        return "select_school_year_bottom_sheet";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int startFragmentTracing = TraceProvider.startFragmentTracing(this, -664158569);
        super.onCreate(savedInstanceState);
        // The arguments must hold the year array, or checkNotNull fails here.
        this.classYears = Preconditions.checkNotNull(this.mArguments.getStringArray("SelectClassYearBottomSheetFragment.AVAILABLE_CLASS_YEAR"));
        TraceProvider.stopFragmentTracing(this, 1387723183, startFragmentTracing);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int startFragmentTracing = TraceProvider.startFragmentTracing(this, -470590624);
        View viewInflate = inflater.inflate(R.layout.layout_select_class_year_bottom_sheet_fragment, container, false);
        TraceProvider.stopFragmentTracing(this, -1824618366, startFragmentTracing);
        return viewInflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NumberPicker classYearPicker = (NumberPicker) view.findViewById(R.id.class_year_picker);
        // This stops the picker's text field taking focus and
        // opening the keyboard.
        classYearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        Preconditions.checkArgument(this.classYears.length > 0);
        classYearPicker.setMinValue(0);
        // The picker's values are indices into classYears. With three labels it ranges from 0 to 2
        // and shows each label in place of its index.
        classYearPicker.setMaxValue(this.classYears.length - 1);
        // Wrapping is off, so scrolling stops at the first and last year instead of looping round.
        classYearPicker.setWrapSelectorWheel(false);
        classYearPicker.setDisplayedValues(this.classYears);
        // The first label in the array is selected at the start.
        classYearPicker.setValue(0);
        view.post(new ClassYearPickerLayoutRunnable(this, view, classYearPicker));
        ((Button) view.findViewById(R.id.done_button)).setOnClickListener(new ClassYearDoneClickListener(this, classYearPicker));
    }
}
