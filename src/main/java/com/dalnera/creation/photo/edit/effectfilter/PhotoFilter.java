package com.dalnera.creation.photo.edit.effectfilter;

/** PhotoFilter. */
public class PhotoFilter {
}
