package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.BaseFragment;
import app.ui.DraftState;

/** The drafts screen: its selection state and whether it is in selection mode. */
public class ManageDraftsFragment extends BaseFragment {
    public final DraftState B = new DraftState();
    public boolean C;

    public static void B(ManageDraftsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public String getModuleName() {
        return "manage_drafts";
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
