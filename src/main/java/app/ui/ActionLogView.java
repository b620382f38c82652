package app.ui;

import java.util.List;

// A screen that shows a disappearing message's action log as its loader reports it: loading, failed (to retry) or its entries.
public interface ActionLogView {
    void showLoading();

    void showError();

    void showItems(List items);
}
