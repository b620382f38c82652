package app.ui;

import android.os.Bundle;

// The data of the crop step: the crop screen's arguments.
public final class CropState {
    public final Bundle args;

    public CropState(Bundle args) {
        this.args = args;
    }
}
