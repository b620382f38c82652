package com.dalnera.model.hashtag;

// SKELETON
public class Hashtag {
}
