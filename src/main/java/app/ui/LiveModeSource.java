package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// The camera's capture format picker: the format on, the formats offered (portrait, superzoom and effect formats come and go), and its lock during a capture.
public final class LiveModeSource {
    public CaptureMode currentMode = CaptureMode.NORMAL;
    public CaptureMode mode = CaptureMode.NORMAL;
    public final Set<CaptureMode> availableModes = new LinkedHashSet<>();
    public final List formatEffects = new ArrayList();
    public View formatPickerView;
    public Effect portraitEffect;
    public Effect superZoomEffect;
    public boolean switcherLocked;
    public boolean capturing;

    public LiveModeSource(View formatPickerView) {
        this.formatPickerView = formatPickerView;
        this.availableModes.add(CaptureMode.NORMAL);
    }

    public final void setMode(CaptureMode mode) {
        this.currentMode = mode;
        this.mode = mode;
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
            if (this.currentMode == captureMode) {
                setMode(CaptureMode.NORMAL);
            }
        }
    }
}
