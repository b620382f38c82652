package com.dalnera.creation.fragment;

/** ManageDraftsFragment. */
public class ManageDraftsFragment {
}
