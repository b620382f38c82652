/*
 * On a click, posts the sheet's chosen privacy to the backend. Only after success does it set the
 * session user's privacy status and back out of the sheet. The choice and the session are captured
 * at click time, so toggling the sheet later does not change a request already sent.
 */
package app.ui;

import android.view.View;

import com.dalnera.profile.fragment.AccountPrivacyOptionSheetFragment;

// The privacy sheet's save button: makes the account private or public as picked, then closes the sheet.
public final class SavePrivacyClickListener implements View.OnClickListener {
    public final AccountPrivacyOptionSheetFragment sheetFragment;

    public SavePrivacyClickListener(AccountPrivacyOptionSheetFragment sheetFragment) {
        this.sheetFragment = sheetFragment;
    }

    @Override
    public void onClick(View view) {
        final boolean makePrivate = this.sheetFragment.privateSelected;
        final UserSession session = this.sheetFragment.userSession;
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        // privateSelected picks the endpoint: true posts to set_private, false to set_public.
        builder.path = makePrivate ? "accounts/set_private/" : "accounts/set_public/";
        ApiRequest request = builder.setResponseType(ApiResponse.class).build();
        // The user's privacy status and the sheet change only in onSuccess.
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                session.getUser().privacyStatus = makePrivate ? PrivacyStatus.PrivacyStatusPrivate : PrivacyStatus.PrivacyStatusPublic;
                ContextHelper.pressBack(SavePrivacyClickListener.this.sheetFragment);
            }
        };
        this.sheetFragment.schedule(request);
    }
}
