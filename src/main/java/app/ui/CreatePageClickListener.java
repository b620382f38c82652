package app.ui;

import android.view.View;

// The page list's "create a page" link and button: the flow goes on to making a new page.
public final class CreatePageClickListener implements View.OnClickListener {
    private final BusinessPageListFragment fragment;

    public CreatePageClickListener(BusinessPageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCreateNewPage();
    }
}
