// Plain stand-in for libffmpeg's handler (com.github.hiteshsondhi88.libffmpeg): told whether the binary loaded.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onFailure() {
    }
}
