// Stand-in for the LoadSir library (not served): only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One page state (loading, empty, error, ...). LoadService inflates the layout that
 * {@link #onCreateView()} names and shows it in place of the wrapped view.
 */
public abstract class Callback {

    /** Layout resource of this state's page. */
    public abstract int onCreateView();

    /** Called when the page is tapped; true keeps the tap from reaching the OnReloadListener. */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once, right after the page has been inflated. */
    public void onViewCreate(Context context, View view) {
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
