/*
 * Lets the user pick a clip length from 5 to 15 seconds and applies it to the music editor. A
 * spring starts at rest at zero. hasDuration reports true while the spring's current value is
 * nonzero, and applyDuration sends it back toward zero. The picker is inflated from a stub the
 * first time showPicker runs. Its listeners feed selectedDuration, which applyDuration then pushes
 * into the host editor's player, both scrubbers and the saved preferences.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.NumberPicker;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class DurationController {
    public final View rootView;
    private final ViewStub pickerStub;
    public final DurationPickerHost host;
    public final TextView durationButton;
    public final Spring durationSubscription;
    /**
     * Chosen length in whole seconds; applyDuration multiplies it by 1000 before handing it on.
     */
    public int selectedDuration;
    public NumberPicker numberPicker;
    public View pickerView;

    public DurationController(View view, DurationPickerHost durationPickerHost) {
        this.rootView = view;
        this.host = durationPickerHost;
        Spring spring = SpringSystem.getInstance().createSpring();
        spring.clamped = true;
        this.durationSubscription = spring.setCurrentValue(0.0d).addListener(new DurationSpringListener(this));
        this.durationButton = (TextView) this.rootView.findViewById(R.id.music_duration_button);
        this.pickerStub = (ViewStub) this.rootView.findViewById(R.id.music_duration_picker_stub);
        this.durationButton.setOnClickListener(new DurationButtonClickListener(this));
    }

    public final boolean hasDuration() {
        return this.durationSubscription.getCurrentValue() != 0.0d;
    }

    /**
     * Sets up the picker only once, because pickerView stays set and later calls return at once.
     * Listeners and the value range are therefore bound a single time.
     */
    public static void showPicker(DurationController durationController) {
        if (durationController.pickerView != null) {
            return;
        }
        durationController.pickerView = durationController.pickerStub.inflate();
        ((TextView) durationController.pickerView.findViewById(R.id.music_duration_picker_done_button)).setOnClickListener(new DurationDoneClickListener(durationController));
        durationController.numberPicker = (NumberPicker) durationController.pickerView.findViewById(R.id.music_duration_number_picker);
        durationController.numberPicker.setMinValue(5);
        durationController.numberPicker.setMaxValue(15);
        // Eleven labels, one for each value from 5 to 15, so the array covers max - min + 1
        // entries. Label i shows i + 5: index 0 reads 5 and index 10 reads 15.
        String[] strArr = new String[11];
        String string = durationController.numberPicker.getContext().getString(R.string.music_editor_duration_picker_format);
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = String.format(string, Integer.valueOf(i + 5));
        }
        durationController.numberPicker.setDisplayedValues(strArr);
        durationController.numberPicker.setOnValueChangedListener(new DurationValueChangeListener(durationController));
        // Without wrapping, scrolling past 15 stops there instead of jumping back to 5.
        durationController.numberPicker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so the value changes only by
        // scrolling the wheel.
        durationController.numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Applies the selection and returns true only while the duration UI is out (spring value
     * nonzero); otherwise it returns false and changes nothing.
     */
    public final boolean confirmSelection() {
        if (hasDuration()) {
            applyDuration(this);
            return true;
        }
        return false;
    }

    /**
     * Commits selectedDuration in this order: it drops the root click handler, shows the editor
     * controls again and saves the seconds to preferences. It then converts the seconds to
     * milliseconds for the player and both scrubbers, resumes playback and sends the spring to
     * zero. For 10 seconds, durationMs is 10000 and the fast scrubber's seek max becomes
     * trackDurationMs - 10000, so a clip cannot start past the point where it would overrun the
     * track.
     */
    public static void applyDuration(DurationController durationController) {
        durationController.rootView.setOnClickListener(null);
        durationController.rootView.setClickable(false);
        DurationPickerHost durationHost = durationController.host;
        int durationSeconds = durationController.selectedDuration;
        ViewAnimator.setViewsVisible(true, durationHost.editor.controlsContainer);
        ProfileSettings.getInstance(durationHost.editor.userSession).preferences.edit().putInt("music_duration_for_photo_last_selection", durationSeconds).apply();
        int durationMs = durationSeconds * 1000;
        durationHost.editor.musicPlayer.setSnippetDurationMs(durationMs);
        FastScrubberController fastScrubber = durationHost.editor.snippetSelector;
        fastScrubber.clipDurationMs = durationMs;
        fastScrubber.seekBar.setMax(fastScrubber.trackDurationMs - fastScrubber.clipDurationMs);
        ScrubberController scrubber = durationHost.editor.rangeSelector;
        // The range selector takes the clip length as startMs, and refreshEqualizer has to follow
        // so the bar spacing is rebuilt from the new value.
        scrubber.startMs = durationMs;
        scrubber.refreshEqualizer();
        // The new spacing moves where the start time sits, so the range selector is scrolled back
        // to it.
        durationHost.editor.rangeSelector.scrollToMs(durationHost.editor.startTime);
        MusicStickerEditor.resumePlayback(durationHost.editor);
        durationController.durationSubscription.setEndValue(0.0d);
    }

    /**
     * Fills the button label from a format string resource with selectedDuration as its argument.
     */
    public static void updateDurationText(DurationController durationController) {
        TextView textView = durationController.durationButton;
        textView.setText(textView.getContext().getString(R.string.music_editor_music_duration, Integer.valueOf(durationController.selectedDuration)));
    }
}
