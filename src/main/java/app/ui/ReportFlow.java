package app.ui;

// The report flow under way: the id the backend gave it, which each report page it opens carries; null when none is.
public final class ReportFlow {
    public static final ReportFlow instance = new ReportFlow();
    public String flowId;
}
