package com.dalnera.realtimeclient;

// One change the realtime server sends: what it does, the path of the item it changes, and the item's JSON.
public final class RealtimeOperation {
    public final RealtimeOperation$Type op;
    public final String path;
    public final String value;

    public RealtimeOperation(RealtimeOperation$Type op, String path, String value) {
        this.op = op;
        this.path = path;
        this.value = value;
    }
}
