package app.ui;

// SKELETON
public class LikesListFragment {
}
