package app.ui;

// SKELETON
public class FragmentHelper2 {
}
