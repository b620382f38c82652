package app.ui;

import java.util.HashSet;
import java.util.Set;

// The source of the home feed's account suggestion section: told of its cards as the people carousels are; keeps the ids of the cards already logged and what to prefetch for them.
public abstract class NetegoSource2 implements CarouselListener, EventSource {
    public final Set<String> loggedItemIds = new HashSet<>();
    public Object prefetchSource;
}
