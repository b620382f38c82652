package app.ui;

// SKELETON
public class FragmentManagerCompat {
}
