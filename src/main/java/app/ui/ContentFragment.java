package app.ui;

// A screen that shows content opened from another screen, which it reports back to.
public abstract class ContentFragment extends BaseFragment {
}
