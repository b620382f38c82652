package com.dalnera.base.activity;

import app.ui.ActionBarHelper;

// The base activity of fragment screens that hands its screens the activity's action bar helper.
public class BaseFragmentActivity extends IgFragmentActivity {
    public ActionBarHelper getActivityHelper() {
        return ActionBarHelper.from(this);
    }
}
