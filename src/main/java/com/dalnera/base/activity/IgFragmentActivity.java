package com.dalnera.base.activity;

import android.support.v4.app.FragmentActivity;

// The app's base activity for screens made of fragments.
public class IgFragmentActivity extends FragmentActivity {
}
