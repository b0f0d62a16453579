// Stand-in for the Kuaishou content SDK (not served; shows an empty page): only the members this app calls.
package com.kwad.sdk.api;

/** Which content page to load, by position id. */
public class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
