/*
 * Receives the options request that AmebaAdvancedOptionsFragment.onStart schedules and feeds the
 * result back into that fragment. onStart sets the fragment's loading flag, and onFinish clears it
 * and resets the action bar. Success replaces sharedPhotos with the share targets found in the
 * response. Both success and failure end by rebuilding the list through buildItems.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class AmebaOptionsCallback extends RequestCallback {
    public final AmebaAdvancedOptionsFragment fragment;

    public AmebaOptionsCallback(AmebaAdvancedOptionsFragment amebaAdvancedOptionsFragment) {
        this.fragment = amebaAdvancedOptionsFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        int outerSuccess = PerfTracer.startCallback(this, -1119856399);
        OptionsResponse optionsResponse = (OptionsResponse) result;
        int captureTryCatch = PerfTracer.startCallback(this, 2125727199);
        // Keep only the entries that carry a shared photo target
        List<AmebaApiSharedPhoto> sharedPhotos = new ArrayList<>();
        // Every entry is cast to AmebaSharedPhotoWrapper; for example, three entries where one has
        // a null sharedPhoto give a two-item list.
        int size = optionsResponse.entries.size();
        for (int index = 0; index < size; index++) {
            AmebaSharedPhotoWrapper wrapper = (AmebaSharedPhotoWrapper) optionsResponse.entries.get(index);
            if (wrapper.sharedPhoto != null) {
                sharedPhotos.add(wrapper.sharedPhoto);
            }
        }
        // The previous list is replaced, not appended to, so a repeated load never duplicates
        // targets.
        this.fragment.sharedPhotos = sharedPhotos;
        AmebaAdvancedOptionsFragment.buildItems(this.fragment);
        PerfTracer.endCallback(this, -457720032, captureTryCatch);
        PerfTracer.endCallback(this, 981121593, outerSuccess);
    }

    @Override
    public final void onFinish() {
        int outerFinish = PerfTracer.startCallback(this, -1782151296);
        this.fragment.loading = false;
        // loading is cleared before the action bar is reset, so anything the reset triggers sees
        // the idle state.
        ActionBarHelper.resetToDefault(ActionBarHelper.from(this.fragment.getActivity()));
        PerfTracer.endCallback(this, -1677394367, outerFinish);
    }

    @Override
    public final void onFail(ApiError musicSelectionEvent) {
        int outerFail = PerfTracer.startCallback(this, -941834185);
        super.onFail(musicSelectionEvent);
        // A server response gets a message naming the service; with no response, the generic error
        // is shown.
        if (musicSelectionEvent.hasResponse()) {
            DialogHelper.showError(this.fragment.getContext(), this.fragment.getString(R.string.error), this.fragment.getString(R.string.x_problems, this.fragment.getString(R.string.ameba)));
        } else {
            DialogHelper.showGenericError(this.fragment.getContext());
        }
        // sharedPhotos is left as it was, which is empty on a first load, so the user still sees
        // the username and unlink rows.
        AmebaAdvancedOptionsFragment.buildItems(this.fragment);
        PerfTracer.endCallback(this, -1357997019, outerFail);
    }

    @Override
    public final void onStart() {
        int outerStart = PerfTracer.startCallback(this, -2069053436);
        this.fragment.loading = true;
        PerfTracer.endCallback(this, -2048652003, outerStart);
    }
}
