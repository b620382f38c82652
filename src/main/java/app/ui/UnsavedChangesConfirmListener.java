package app.ui;

import android.content.DialogInterface;

// The school detail's dialog. Leaving with unsaved changes confirmed: the school detail closes, its change dropped.
public final class UnsavedChangesConfirmListener implements DialogInterface.OnClickListener {
    private final SchoolDetailFragment fragment;

    public UnsavedChangesConfirmListener(SchoolDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.getActivity().onBackPressed();
    }
}
