package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the junk reminder page, under the names the page reads: a the clean button, b the back
 * button, c the app icon, d the menu icon, e the ad container, f the message.
 */
public abstract class ActivityAppsJunkBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button a;

    @NonNull
    public final androidx.cardview.widget.CardView b;

    @NonNull
    public final android.widget.ImageView c;

    @NonNull
    public final android.widget.ImageView d;

    @NonNull
    public final android.widget.LinearLayout e;

    @NonNull
    public final android.widget.TextView f;

    public ActivityAppsJunkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cleanButtonView
        , androidx.cardview.widget.CardView infoButtonView
        , android.widget.ImageView reclaimBIcon
        , android.widget.ImageView reclaimVIcon
        , android.widget.ImageView reclaimBView
        , android.widget.LinearLayout containerLayout
        , android.widget.TextView reclaimVView
        , android.widget.TextView reclaimVText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = cleanButtonView;
        this.b = infoButtonView;
        this.c = reclaimBIcon;
        this.d = reclaimVIcon;
        this.e = containerLayout;
        this.f = reclaimVView;
    }
}
