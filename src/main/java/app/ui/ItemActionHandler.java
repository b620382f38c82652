package app.ui;

import android.view.View;
import android.widget.ListView;

// Takes a post's row out of its feed once the post's menu sent it away.
public interface ItemActionHandler {
    void removeItem(ListView listView, View scrollingView, ItemPresenter presenter);
}
