package app.ui;

// A section title row's state while its section loads: where it stands and whether it shows.
public final class LoadMoreState extends LandingPageTitleModel {
    public int position;
    public boolean visible = true;

    public LoadMoreState() {
        super(false, 0);
    }
}
