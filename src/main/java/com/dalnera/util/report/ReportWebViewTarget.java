package com.dalnera.util.report;

// What a report web page reports.
public enum ReportWebViewTarget {
    MEDIA, USER
}
