package com.dalnera.realtimeclient;

// What a realtime operation does to the item its path names.
public enum RealtimeOperation$Type {
    add,
    replace,
    remove
}
