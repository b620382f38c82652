package com.dalnera.pendingmedia.model;

/** PendingRecipient. */
public class PendingRecipient {
}
