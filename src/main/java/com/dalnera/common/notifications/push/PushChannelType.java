package com.dalnera.common.notifications.push;

// The service that a pushed message or a registration came through.
public enum PushChannelType {
    GCM
}
