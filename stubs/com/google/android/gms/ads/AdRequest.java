package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest. The request agent only matters to the real ad service,
 * which isn't here, so the request carries nothing.
 */
public class AdRequest {

    public static class Builder {
        /**
         * The agent is ignored here, unlike the real builder.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
