package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on a recommendation card opens the suggested account's profile or the suggested hashtag's feed.
public final class CardClickListener implements View.OnClickListener {
    public final RecommendationAdapter adapter;
    public final CardViewHolder holder;
    public final AccountRecItem item;

    public CardClickListener(RecommendationAdapter adapter, CardViewHolder holder, AccountRecItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (this.item.type) {
            case USER:
                PermissionChecker.openProfile(this.adapter.context, this.adapter.userSession, this.item.user, this.adapter.module.getModuleName(), this.holder.label);
                break;
            case HASHTAG:
                Bundle arguments = new Bundle();
                arguments.putParcelable("hashtag", this.item.hashtagName);
                new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, this.adapter.context, this.adapter.userSession.userId).setModule(this.adapter.module.getModuleName()).launch(this.adapter.context);
                break;
        }
    }
}
