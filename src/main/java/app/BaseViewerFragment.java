package app;

import app.ui.BaseFragment;

/** The base of the story viewer's fragment. */
public abstract class BaseViewerFragment extends BaseFragment {
}
