package com.dalnera.modal;

public class TransparentModalActivity {
}
