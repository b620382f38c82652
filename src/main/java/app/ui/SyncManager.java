package app.ui;

public class SyncManager {
}
