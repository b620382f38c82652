/*
 * Every getter returns the same CarrierInfo, built with an empty name and a null deadline, whose
 * isEnabled is always false; resolveHost returns its input unchanged. Listeners sit in a
 * copy-on-write list, which allows duplicates, and remove drops only one.
 */
package app.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the carrier free-data service of one session: no carrier plan is known, hosts stay as given.
public final class CarrierInfoProvider {
    private final CarrierInfo carrierInfo = new CarrierInfo("", null);
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public CarrierInfo getCarrierInfo() {
        return this.carrierInfo;
    }

    public CarrierInfo create() {
        return this.carrierInfo;
    }

    public CarrierInfo getExperiments() {
        return this.carrierInfo;
    }

    public CarrierInfo getConfig() {
        return this.carrierInfo;
    }

    public String getCarrierName() {
        return this.carrierInfo.carrierName;
    }

    public String resolveHost(String host) {
        return host;
    }

    public void addListener(Object listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }
}
