package com.dalnera.modal;

// A modal activity shown over the screen below it, with a see-through window.
public class TransparentModalActivity extends ModalActivity {
}
