package com.facebook.browser.lite;

// Stand-in for the in-app browser library's callback: told when the browser closes, and why.
public interface BrowserLiteCallback {
    void onClose(int reason);
}
