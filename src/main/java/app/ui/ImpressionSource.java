package app.ui;

// Where a row's impressions are reported.
public interface ImpressionSource {
}
