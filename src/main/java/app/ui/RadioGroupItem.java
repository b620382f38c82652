package app.ui;

import android.widget.RadioGroup;

import java.util.List;

// A list row of radio choices, the one whose id is selected checked; a pick goes to the listener (its index as the
// checked id).
public final class RadioGroupItem {
    public final List<RadioOption> options;
    public final String selectedId;
    public final RadioGroup.OnCheckedChangeListener listener;

    public RadioGroupItem(List<RadioOption> options, String selectedId, RadioGroup.OnCheckedChangeListener listener) {
        this.options = options;
        this.selectedId = selectedId;
        this.listener = listener;
    }
}
