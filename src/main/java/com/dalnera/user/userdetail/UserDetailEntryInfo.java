package com.dalnera.user.userdetail;

public class UserDetailEntryInfo {
}
