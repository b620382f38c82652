package com.dalnera.base.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.ui.ActionBarHelper;

// The base activity of fragment screens that hands its screens the activity's action bar helper.
public class BaseFragmentActivity extends IgFragmentActivity {
    public ActionBarHelper getActivityHelper() {
        return ActionBarHelper.from(this);
    }

    // The screen's fragments go in layout_container_main, which setupFragments fills; an activity with a layout of
    // its own sets it after this.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(info.greensoft.igplus.R.id.layout_container_main);
        setContentView(container);
        setupFragments();
    }

    public void setupFragments() {
    }
}
