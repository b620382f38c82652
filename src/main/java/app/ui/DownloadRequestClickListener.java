/*
 * Builds an uncached POST to the data download path, using the session parsed from the fragment's
 * arguments, and schedules it on the fragment. The callback works on the tapped progress button.
 * The button is disabled with its spinner showing while the request runs. Success closes the page,
 * and failure restores the button and shows a network error toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

// The confirm page's request button: asks the backend to prepare the account's data download, then closes the page.
public final class DownloadRequestClickListener implements View.OnClickListener {
    public final DataDownloadConfirmFragment fragment;

    public DownloadRequestClickListener(DataDownloadConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The listener must be set on a ProgressButton, or this cast throws ClassCastException.
        final ProgressButton button = (ProgressButton) view;
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(SessionFactory.parse(this.fragment.mArguments));
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "dyi/request_download_data/";
        // The response is parsed as a plain ApiResponse, and the callbacks read nothing from it
        // beyond success or failure.
        ApiRequest request = requestBuilder.setResponseParser(ApiResponse.class).disableCache().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onStart() {
                // Disabling the button here stops a second tap from sending another request while
                // this one runs.
                button.setEnabled(false);
                button.setShowProgressBar(true);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                fragment.dismissFragment();
            }

            @Override
            public void onFail(ApiError error) {
                // The button is re-enabled and its spinner hidden, so the user can tap to try
                // again.
                button.setEnabled(true);
                button.setShowProgressBar(false);
                Toast.makeText(fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        };
        this.fragment.schedule(request);
    }
}
