package com.dalnera.arlink.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.AssetPickerSheet;
import app.ui.BackPressable;
import app.ui.BaseFragment;
import app.ui.SessionFactory;

/** The nametag screen (ModalActivity name "nametag"), opened from explore's nametag button and the side menu's card. */
public final class NametagFragment extends BaseFragment implements BackPressable {
    public NametagController controller;

    @Override
    public String getModuleName() {
        return "nametag";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.controller = new NametagController(this, SessionFactory.fromArguments(this.mArguments));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.controller.createView(inflater, container);
    }

    /** The back key lowers the emoji picker sheet while it shows, before it leaves the screen. */
    @Override
    public boolean onBackPressed() {
        AssetPickerSheet emojiPicker = this.controller.emojiPicker;
        return emojiPicker != null && emojiPicker.isPickerVisible() && emojiPicker.handleBack();
    }
}
