// Stand-in for the Kuaishou content SDK (not served; shows an empty page): only the members this app calls.
package com.kwad.sdk.api;

public class KsLoadManager {
    KsLoadManager() {
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }
}
