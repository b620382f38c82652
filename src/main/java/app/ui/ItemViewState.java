package app.ui;

// How the viewer left a story item: what moved it on and where the tap landed.
public class ItemViewState {
    public NavigationSource navigationSource;
    public float tapX;
    public float tapY;
}
