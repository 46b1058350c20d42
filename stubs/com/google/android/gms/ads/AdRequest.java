package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (not served here): an empty request for AdView.loadAd. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
