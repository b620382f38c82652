package app.ui;

import com.dalnera.settings.controlcenter.api.DataDownloadStatusCheckResponse;

// The parser type the data download status request names; its answer is a DataDownloadStatusCheckResponse.
public final class DataDownloadStatusParser extends DataDownloadStatusCheckResponse {
}
