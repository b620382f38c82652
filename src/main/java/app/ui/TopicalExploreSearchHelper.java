package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

// The action bar search field of topical explore: a tap opens the search screen instead of typing in place.
public final class TopicalExploreSearchHelper {
    public final Context context;
    public final Activity activity;
    public final UserSession userSession;

    public TopicalExploreSearchHelper(Context context, Activity activity, UserSession userSession) {
        this.context = context;
        this.activity = activity;
        this.userSession = userSession;
    }

    public void attachSearchField(SearchEditText searchField) {
        searchField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    openSearch();
                }
                return true;
            }
        });
    }

    // Opens the search screen over the app.
    public void openSearch() {
        new ModalLauncher(ModalActivity.class, SearchHostFragment.class.getName(), new Bundle(), this.activity, this.userSession.userId).launch(this.activity);
    }
}
