package app.ui;

import android.content.Intent;
import android.view.View;

// The add-photo call of one's own empty profile: opens the post creation flow.
public final class SelfAddPhotoClick implements View.OnClickListener {
    public final SelfProfileSectionController controller;

    public SelfAddPhotoClick(SelfProfileSectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.context.startActivity(new Intent(this.controller.context, CreationActivity.class).putExtra(SessionFactory.USER_ID_KEY, this.controller.userSession.userId));
    }
}
