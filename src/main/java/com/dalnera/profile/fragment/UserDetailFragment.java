package com.dalnera.profile.fragment;

public class UserDetailFragment {
}
