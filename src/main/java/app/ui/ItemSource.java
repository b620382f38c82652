package app.ui;

// Where a feed's grid items come from: the page's data source, which loads them a page at a time.
public interface ItemSource extends Loadable {
}
