package com.dalnera.common.gallery;

/** Medium. */
public class Medium {
}
