/*
 * Caches one CarrierInfoProvider per session key, creating it on first request while holding the
 * map's lock, so concurrent callers get the same instance. The WeakHashMap lets an entry go once
 * its key is no longer strongly referenced elsewhere. Every accessor returns the result of get.
 */
package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

// Hands out the carrier free-data provider of a session.
public final class CarrierInfoFactory {
    private static final Map<Object, CarrierInfoProvider> PROVIDERS = new WeakHashMap<>();

    private CarrierInfoFactory() {
    }

    public static CarrierInfoProvider get(Object session) {
        // The check and the insert happen under one lock, so two threads cannot each create a
        // provider for the same key.
        synchronized (PROVIDERS) {
            CarrierInfoProvider provider = PROVIDERS.get(session);
            if (provider == null) {
                provider = new CarrierInfoProvider();
                PROVIDERS.put(session, provider);
            }
            return provider;
        }
    }

    public static CarrierInfoProvider create(Object session) {
        return get(session);
    }

    public static CarrierInfoProvider forSession(Object session) {
        return get(session);
    }

    public static CarrierInfoProvider getInstance(Object session) {
        return get(session);
    }
}
