package com.dalnera.util.report;

// What a report web page is opened for.
public enum ReportWebViewMode {
    REPORT
}
