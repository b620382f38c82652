package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Set;

// The sticker tray's selfie page: the selfie sticker's camera frame, inflated on its first opening.
public final class SecondaryTray implements TabSection {
    private final View pickerLayout;
    private final int backgroundColor;
    private final Set inflatedViews = new HashSet();

    public SecondaryTray(Context context, LoaderManager loaderManager, View pickerLayout, ComposeController host, int backgroundColor) {
        this.pickerLayout = pickerLayout;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Set getInflatedViews() {
        return this.inflatedViews;
    }

    @Override
    public void open() {
        if (this.inflatedViews.isEmpty()) {
            View stub = this.pickerLayout.findViewById(R.id.selfie_sticker_camera_stub);
            if (stub instanceof ViewStub) {
                View frame = ((ViewStub) stub).inflate();
                frame.setBackgroundColor(this.backgroundColor);
                this.inflatedViews.add(frame);
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public int getSectionType() {
        return this.backgroundColor;
    }

    @Override
    public String getModuleName() {
        return "selfie_sticker";
    }
}
