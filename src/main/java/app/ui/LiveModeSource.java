/*
 * Keeps the capture format the camera is in and the set of formats the picker offers, and draws
 * that set as a row of tappable labels. The portrait and superzoom setters add or drop their
 * format and keep the effect it came with. The label row is only rebuilt in bindLabels, so that
 * method has to run again after availability changes. A tap goes through select, which does
 * nothing while the switcher is locked; otherwise it marks the matching label and tells every
 * listener the new and the previous format. Capture start and end calls set the capturing flag and
 * lock or unlock the switcher.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// The camera's capture format picker: the format on, the formats offered (portrait, superzoom and effect formats come and go), and its lock during a capture.
public final class LiveModeSource {
    /**
     * setMode always writes this field and currentMode together, so they hold the same value;
     * select compares against currentMode.
     */
    public CaptureMode currentMode = CaptureMode.NORMAL;
    public CaptureMode mode = CaptureMode.NORMAL;
    /**
     * The set keeps insertion order, so labels appear in the order formats became available, with
     * NORMAL first from the constructor; adding a format already present changes nothing and keeps
     * its place.
     */
    public final Set<CaptureMode> availableModes = new LinkedHashSet<>();
    public final List formatEffects = new ArrayList();
    public View formatPickerView;
    public Effect portraitEffect;
    public Effect superZoomEffect;
    public boolean switcherLocked;
    public boolean capturing;
    public final List<Listener> listeners = new ArrayList<>();

    // Told when the user turns another format on.
    public interface Listener {
        void onCaptureModeChanged(CaptureMode mode, CaptureMode previous);
    }

    public LiveModeSource(View formatPickerView) {
        this.formatPickerView = formatPickerView;
        this.availableModes.add(CaptureMode.NORMAL);
    }

    public final void setMode(CaptureMode mode) {
        this.currentMode = mode;
        this.mode = mode;
    }

    // The picker shows a label per offered format, the one on selected; a tapped label turns its format on.
    public final void bindLabels() {
        // A picker that is not a container has nowhere to hold labels, so it gets none.
        if (!(this.formatPickerView instanceof ViewGroup)) {
            return;
        }
        ViewGroup picker = (ViewGroup) this.formatPickerView;
        // Old labels are removed first so a rebuild never shows a format twice.
        picker.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(picker.getContext());
        for (final CaptureMode captureMode : this.availableModes) {
            TextView label = (TextView) inflater.inflate(R.layout.capture_format_label, picker, false);
            label.setText(captureMode.label);
            label.setTag(captureMode);
            label.setSelected(captureMode == this.currentMode);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(captureMode);
                }
            });
            picker.addView(label);
        }
    }

    // A format turned on from the picker; none changes while a capture locks the switcher.
    public final void select(CaptureMode captureMode) {
        if (this.switcherLocked || captureMode == this.currentMode) {
            return;
        }
        CaptureMode previous = this.currentMode;
        setMode(captureMode);
        if (this.formatPickerView instanceof ViewGroup) {
            ViewGroup picker = (ViewGroup) this.formatPickerView;
            for (int i = 0; i < picker.getChildCount(); i++) {
                // Each tag is the mode object set in bindLabels, so the identity check selects the
                // tapped label and deselects all the others.
                picker.getChildAt(i).setSelected(picker.getChildAt(i).getTag() == captureMode);
            }
        }
        // Iterates over a copy so a listener may add or remove listeners while it is being told.
        for (Listener listener : new ArrayList<>(this.listeners)) {
            listener.onCaptureModeChanged(captureMode, previous);
        }
    }

    public final void setPortraitAvailable(boolean available, Effect effect) {
        this.portraitEffect = available ? effect : null;
        setAvailable(CaptureMode.PORTRAIT, available);
    }

    public final void setSuperZoomAvailable(boolean available, Effect effect) {
        this.superZoomEffect = available ? effect : null;
        setAvailable(CaptureMode.SUPERZOOM, available);
    }

    public final void setFormatEffectsAvailable(boolean available, List effects) {
        // Clearing first means a call with available set to false, or with a null list, leaves no
        // effects.
        this.formatEffects.clear();
        if (available && effects != null) {
            this.formatEffects.addAll(effects);
        }
    }

    public final void setSwitcherLocked(boolean locked) {
        this.switcherLocked = locked;
        if (this.formatPickerView != null) {
            this.formatPickerView.setEnabled(!locked);
        }
    }

    /**
     * Capturing is set even when lockSwitcher is false, so a capture can leave the picker usable.
     */
    public final void onCaptureStarted(boolean lockSwitcher) {
        this.capturing = true;
        setSwitcherLocked(lockSwitcher);
    }

    public final void onCaptureEnded() {
        this.capturing = false;
        setSwitcherLocked(false);
    }

    public final void onCaptureComplete() {
        onCaptureEnded();
    }

    private void setAvailable(CaptureMode captureMode, boolean available) {
        if (available) {
            this.availableModes.add(captureMode);
        } else {
            this.availableModes.remove(captureMode);
            // When the dropped format is the one on, the mode falls back to NORMAL through
            // setMode, which tells no listener.
            if (this.currentMode == captureMode) {
                setMode(CaptureMode.NORMAL);
            }
        }
    }
}
