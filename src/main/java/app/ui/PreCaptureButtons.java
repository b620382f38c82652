package app.ui;

import android.view.ViewGroup;
import android.view.ViewStub;

// The camera's controls before a capture, in one of the screen's layouts: its containers, flash button and capture button mode, told of the screen's lifecycle and mode changes.
public interface PreCaptureButtons {
    void onAttach();

    void onDetach();

    void onResume();

    void onPause();

    void onDestroy();

    int getCaptureButtonMode();

    ViewGroup getTopContainer();

    ViewGroup getBottomContainer();

    ViewGroup getFormatPickerContainer();

    ViewStub getThumbnailTrayStub();

    CameraFlashButton getFlashButton();

    void onCaptureModeChanged(CaptureMode captureMode, CaptureMode prevCaptureMode);
}
