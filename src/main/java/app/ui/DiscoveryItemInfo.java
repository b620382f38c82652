package app.ui;

import java.util.List;

// Why a featured explore post is shown: people the viewer follows liked it or follow its author.
public final class DiscoveryItemInfo {
    public DiscoveryItemKind kind;
    public List<User> users;
}
