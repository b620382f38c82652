package app.ui;

import com.dalnera.settings.controlcenter.api.DataDownloadStatusCheckResponse;

// Keeps the data download state for the privacy rows, which the data download screen reads.
public final class DataDownloadStatusCallback extends RequestCallback<DataDownloadStatusCheckResponse> {
    public final PrivacyOptionsBuilder options;

    public DataDownloadStatusCallback(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onSuccess(DataDownloadStatusCheckResponse response) {
        this.options.dataDownloadStatus = response;
    }
}
