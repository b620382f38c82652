/*
 * Groups the age section's title, paragraph container, radio group and three age buttons, so
 * callers can bind them together.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

// The age section of a consent screen: its text and the age ranges to pick from.
public final class AgeViewHolder {
    public final TextView titleView;
    public final LinearLayout paragraphContainer;
    public final RadioGroup ageRadioGroup;
    public final RadioButton overAgeButton;
    public final RadioButton betweenAgeButton;
    public final RadioButton underAgeButton;

    /**
     * All six views are taken as given and kept in final fields; the holder does no lookup or
     * binding of its own.
     */
    public AgeViewHolder(TextView titleView, LinearLayout paragraphContainer, RadioGroup ageRadioGroup, RadioButton overAgeButton, RadioButton betweenAgeButton, RadioButton underAgeButton) {
        this.titleView = titleView;
        this.paragraphContainer = paragraphContainer;
        this.ageRadioGroup = ageRadioGroup;
        this.overAgeButton = overAgeButton;
        this.betweenAgeButton = betweenAgeButton;
        this.underAgeButton = underAgeButton;
    }
}
