package app;

import android.view.View;

import app.ui.BaseFragment;
import app.ui.ViewUtils;

// The story viewer's reply composer: hides it and its keyboard when the viewer turns to something else.
public final class ComposerController {
    public final View composerView;

    public ComposerController(View composerView) {
        this.composerView = composerView;
    }

    public void hide(BaseFragment host) {
        ViewUtils.hideKeyboard(this.composerView);
        this.composerView.setVisibility(View.GONE);
    }
}
