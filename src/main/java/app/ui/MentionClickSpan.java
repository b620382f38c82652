package app.ui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A post author's name in a feed label: a tap opens that author's profile.
public final class MentionClickSpan extends ClickableSpan {
    public final FeedItem item;
    public final boolean underline;

    public MentionClickSpan(FeedItem item, boolean underline) {
        this.item = item;
        this.underline = underline;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(this.underline);
    }

    @Override
    public final void onClick(View view) {
        User user = this.item.getUser();
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
            bundle.putString("module_name", "feed_timeline");
            new ModalLauncher(ModalActivity.class, "profile", bundle, view.getContext(), null).launch(view.getContext());
        }
    }
}
