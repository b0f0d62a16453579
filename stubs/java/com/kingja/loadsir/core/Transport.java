// Stand-in for the LoadSir library (not served): only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Hands a callback's page view to the caller, e.g. to wire its buttons. */
public interface Transport {
    void order(Context context, View view);
}
