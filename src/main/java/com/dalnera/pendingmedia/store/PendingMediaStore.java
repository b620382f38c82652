package com.dalnera.pendingmedia.store;

/** PendingMediaStore. */
public class PendingMediaStore {
}
