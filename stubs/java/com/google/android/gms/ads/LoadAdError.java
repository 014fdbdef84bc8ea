package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served here): why a load failed. */
public class LoadAdError {
    private final int code;
    final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
