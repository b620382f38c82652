package com.dalnera.settings.controlcenter.api;

import app.ui.ApiResponse;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// Where the account's data download stands: whether one is being prepared, and when it was asked for.
public class DataDownloadStatusCheckResponse extends ApiResponse {
    public String dataState;
    public String requestedTime;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("data_state".equals(fieldName)) {
            this.dataState = jsonParser.getValueAsString();
            return true;
        }
        if ("requested_time".equals(fieldName)) {
            this.requestedTime = jsonParser.getValueAsString();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
