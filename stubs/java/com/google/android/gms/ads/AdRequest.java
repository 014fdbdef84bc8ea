package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served here): an ad request, which no network ever fills. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
