package app.ui;

// Where a list section's rows come from, as its row events name it.
public interface SectionDataSource {
}
