package app.ui;

import android.app.Activity;

// A picked device account's sign-in answered: the account it found goes to the row's listener, or that there is none.
public final class AccountRequestCallback extends RequestCallback<LoginResponse> {
    private final AccountRowItem item;
    private final AccountItemListener listener;

    public AccountRequestCallback(AccountRowItem item, Activity activity, FindFriendsSearchEvent step, BaseFragment fragment, FlowType flowType,
                                  String username, AccountItemListener listener, String source) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        if (response != null && response.user != null) {
            this.listener.onAccountFound(this.item, response.user);
        } else {
            this.listener.onAccountNotFound(this.item);
        }
    }

    @Override
    public void onFail(ApiError error) {
        this.listener.onAccountNotFound(this.item);
    }
}
