package app.ui;

/** A list that loads its next page when scrolled near its end. */
public interface PagingListener extends Loadable {
}
