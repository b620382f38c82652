package com.dalnera.realtimeclient;

import java.util.List;

/** A subscription command: the subscriptions to add and to drop, and the ones to keep alone (all may be null). */
public final class SkywalkerCommand {
    public final List<String> sub;
    public final List<String> unsub;
    public final List<String> pub;

    public SkywalkerCommand(List sub, List unsub, List pub) {
        this.sub = sub;
        this.unsub = unsub;
        this.pub = pub;
    }
}
