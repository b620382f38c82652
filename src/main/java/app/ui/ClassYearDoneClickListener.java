/*
 * When the done button is tapped, the picker's position selects a year from the sheet's classYears
 * array, and the year goes into an Intent extra. The sheet then closes, and the Intent is handed
 * as RESULT_OK, with the sheet's request code, to the fragment that opened it.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.NumberPicker;

// The class-year sheet's done button: hands the picked year back to the screen that asked, then closes the sheet.
public final class ClassYearDoneClickListener implements View.OnClickListener {
    public final SelectClassYearBottomSheetFragment fragment;
    public final NumberPicker picker;

    public ClassYearDoneClickListener(SelectClassYearBottomSheetFragment fragment, NumberPicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        // The picker value is used as an index into classYears, so the picker's range must match
        // that array: value 0 gives classYears[0].
        data.putExtra("SelectClassYearBottomSheetFragment.SELECTED_CLASS_YEAR", this.fragment.classYears[this.picker.getValue()]);
        // The target is read before the sheet is popped.
        Fragment target = this.fragment.getTargetFragment();
        ContextHelper.pressBack(this.fragment);
        // With no target fragment, the picked year goes nowhere, but the sheet still closes.
        if (target != null) {
            target.onActivityResult(this.fragment.getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }
}
