// Stand-in for the optic camera library's error listener (not served): told when the device camera fails.
package com.facebook.optic;

public interface ErrorListener {
    void onError(Exception exception);
}
