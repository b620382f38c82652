package com.dalnera.save.activity;

import app.ui.CollectionSelection;

import com.dalnera.base.activity.BaseFragmentActivity;

// Makes a new saved collection; the saved posts picker (SavedFeedFragment, ADD_TO_NEW_COLLECTION) hands it its picks.
public class CreateCollectionActivity extends BaseFragmentActivity {
    public final CollectionSelection selection = new CollectionSelection();
}
