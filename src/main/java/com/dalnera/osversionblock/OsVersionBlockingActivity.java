package com.dalnera.osversionblock;

import android.app.Activity;
import android.os.Bundle;

import app.ui.OsBlockLearnMoreListener;

import info.greensoft.igplus.R;

// Tells that the app no longer runs on this version of the device's system; "Learn more" opens the page that explains.
public class OsVersionBlockingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_version_blocking_activity);
        findViewById(R.id.os_version_block_learn_more).setOnClickListener(new OsBlockLearnMoreListener(this));
    }
}
