package com.dalnera.user.follow;

public class UpdatableButton {
}
