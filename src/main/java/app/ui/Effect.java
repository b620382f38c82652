/*
 * Holds one effect's data and a chain of checks, each building on the last: isAvailable needs an
 * id and no hidden flag, isEnabled also needs deferred to be false, and isUsable also needs a
 * remote effect to be ready. Equality and hashing go by id alone, so two instances with the same
 * id count as the same effect in lists and sets.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A camera face effect: id, assets, hint, badge and how far it has loaded. */
public class Effect {
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;

    public String id;
    public String type;
    public String assetUrl;
    public String iconUrl;
    public String localPath;
    public String description;
    public String hintText;
    public String hintSource;
    public Integer badgeCount;
    public int state;
    public int flags;
    public boolean badgeDismissed;
    public boolean internalOnly;
    public boolean remote;
    public boolean deferred;
    public boolean hidden;
    public boolean loading;
    public boolean hidesControls;
    // How long the effect plays, in ms (0: no length), which caps a held capture.
    public long duration;
    public final List filters = new ArrayList();

    public boolean isEmpty() {
        return this.id == null;
    }

    public List getFilters() {
        return this.filters;
    }

    /**
     * Ready means state has reached STATE_READY and no load is running; for example, state 2 with
     * loading true still reads as not ready.
     */
    public boolean isReady() {
        return this.state >= STATE_READY && !this.loading;
    }

    public boolean isAvailable() {
        return !this.hidden && !isEmpty();
    }

    public boolean isEnabled() {
        return isAvailable() && !this.deferred;
    }

    public boolean isUsable() {
        // A non-remote effect needs no readiness check, so it is usable whenever it is enabled,
        // whatever its state.
        return isEnabled() && (isReady() || !this.remote);
    }

    @Override
    public boolean equals(Object other) {
        // Two effects that both lack an id are equal to each other.
        return other instanceof Effect && (this.id == null ? ((Effect) other).id == null : this.id.equals(((Effect) other).id));
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    public EffectType getEffectType() {
        // Matches type against the EffectType names, ignoring case; a null or unknown type returns
        // null.
        for (EffectType effectType : EffectType.values()) {
            if (effectType.name().equalsIgnoreCase(this.type)) {
                return effectType;
            }
        }
        return null;
    }
}
