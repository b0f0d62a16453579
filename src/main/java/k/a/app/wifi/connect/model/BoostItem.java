/*
 * Plain holder of an id, a drawable resource id and a label; the fields are public and writable,
 * and the getters only read them.
 */
package k.a.app.wifi.connect.model;

import androidx.annotation.DrawableRes;

public class BoostItem {
    public int id;
    @DrawableRes
    public int resId;
    public String label;

    public BoostItem(int id, int resId, String label) {
        this.id = id;
        this.resId = resId;
        this.label = label;
    }

    public int getResId() {
        return resId;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }
}
