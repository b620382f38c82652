package app.ui;

import android.view.View;

// The connect button of the people tag search's call-to-action row: logged, then the linked network's sign-in is asked
// for, whose friends could then be tagged.
public final class FbcCtaClickListener implements View.OnClickListener {
    private final InviteViewModel viewModel;

    public FbcCtaClickListener(InviteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEventBuilder.create("tagging_search_fbc_cta_clicked", this.viewModel).put("referring_screen", "photo_tag").log();
        ContactsSource.requestLogin(ArgumentsParser.getUserSession(this.viewModel.mArguments), this.viewModel, null);
    }
}
