package app.ui;

// The base the story viewer's fragment pieces name: the app's BaseFragment.
public abstract class ViewerBaseFragment extends BaseFragment {
}
