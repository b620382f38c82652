package app.ui;

// The feed header whose promotions a feed list shows among its rows.
public interface ExperimentHost {
}
