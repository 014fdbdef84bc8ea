package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): why a load failed. */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
