// Stand-in for the Kuaishou content SDK (not served; shows an empty page): only the members this app calls.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/** A content page with no content: its fragment has no view. */
public class KsContentPage {
    KsContentPage() {
    }

    public Fragment getFragment() {
        return new Fragment();
    }
}
