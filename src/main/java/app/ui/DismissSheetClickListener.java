package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.AccountPrivacyOptionSheetFragment;

// The privacy sheet's cancel button: closes the sheet with nothing changed.
public final class DismissSheetClickListener implements View.OnClickListener {
    public final AccountPrivacyOptionSheetFragment sheetFragment;

    public DismissSheetClickListener(AccountPrivacyOptionSheetFragment sheetFragment) {
        this.sheetFragment = sheetFragment;
    }

    @Override
    public void onClick(View view) {
        ContextHelper.pressBack(this.sheetFragment);
    }
}
