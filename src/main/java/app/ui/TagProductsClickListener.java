package app.ui;

import android.view.View;

import com.dalnera.creation.fragment.EditMediaInfoFragment;

// "Tag products" of the edit screen's tagging dialog: opens the shopping feature's product search over the edit screen.
public final class TagProductsClickListener implements View.OnClickListener {
    public final MediaTaggingDialog owner;

    public TagProductsClickListener(MediaTaggingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
        EditMediaInfoFragment fragment = this.owner.fragment;
        BaseProductProvider.instance.openProductSearch(fragment.session(), fragment, fragment.getModuleName());
    }
}
