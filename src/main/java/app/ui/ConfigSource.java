/*
 * Hands out one ConfigSource per session object. It is made on the first request and reused after
 * that. getConfig, from and get all go through getInstance. The three instance getters all return
 * the same zero-rating config object.
 */
package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

/** Per-session carrier configuration: zero-rating switches, features and carrier info. */
public final class ConfigSource {
    /**
     * Weak keys let an entry be dropped once its session is no longer referenced anywhere else.
     * WeakHashMap is not thread-safe, so every access goes through the synchronized getInstance.
     */
    private static final Map<Object, ConfigSource> SOURCES = new WeakHashMap<>();

    public final ZeroRatingConfig zeroRatingConfig = new ZeroRatingConfig();
    /**
     * Null until something assigns it, so getCarrierInfo can return null.
     */
    public CarrierInfo carrierInfo;

    public static synchronized ConfigSource getInstance(Object session) {
        ConfigSource source = SOURCES.get(session);
        if (source == null) {
            source = new ConfigSource();
            SOURCES.put(session, source);
        }
        return source;
    }

    public static ConfigSource getConfig(Object session) {
        return getInstance(session);
    }

    public static ConfigSource from(Object session) {
        return getInstance(session);
    }

    public static ConfigSource get(Object session) {
        return getInstance(session);
    }

    /** The session's carrier info, as its free-data screens read it. */
    public static CarrierInfoProvider create(Object request) {
        return CarrierInfoFactory.get(request);
    }

    /**
     * Returns false whatever the state.
     */
    public static boolean isEnabled() {
        return false;
    }

    public ZeroRatingConfig getZeroRatingConfig() {
        return this.zeroRatingConfig;
    }

    public ZeroRatingConfig getConfig() {
        return this.zeroRatingConfig;
    }

    public ZeroRatingConfig getFeatures() {
        return this.zeroRatingConfig;
    }

    public CarrierInfo getCarrierInfo() {
        return this.carrierInfo;
    }
}
