package com.dalnera.save.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.CollectionSelection;
import app.ui.CollectionsMenuHandler;
import app.ui.RequestCallback;
import app.ui.SessionFactory;

import com.dalnera.base.activity.BaseFragmentActivity;

// Makes a new saved collection; the saved posts picker (SavedFeedFragment, ADD_TO_NEW_COLLECTION) hands it its picks.
// It asks for the name as the collections list's add button does, creates the collection, and closes.
public class CreateCollectionActivity extends BaseFragmentActivity {
    public final CollectionSelection selection = new CollectionSelection();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionsMenuHandler.showCreateDialog(this, SessionFactory.fromBundle(getIntent().getExtras()), new RequestCallback<Object>() {
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
