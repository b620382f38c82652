package app.ui;

public interface EyedropperListener {

    Object onPickerHidden();

    Object onColorSampled(int p0);

    Object onTouchReleased(int p0);

    Object onPickerShown();
}
