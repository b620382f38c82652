package app.ui;

// The query parameters a report page takes about the report flow.
public enum ReportFlowKey {
    REPORT_FLOW_ID("report_flow_id");

    private final String key;

    ReportFlowKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
