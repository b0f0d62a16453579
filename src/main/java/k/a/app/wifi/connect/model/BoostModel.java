/*
 * Selectable optimisation entry with an icon resource, a name and a detail value; only checked
 * changes after construction. The shorter constructors fill the gaps with -1 for the icon, an
 * empty string from StringUtils for text, and false for checked. equals and hashCode cover all
 * four fields, including checked.
 */
package k.a.app.wifi.connect.model;

import androidx.annotation.NonNull;

import java.util.Objects;

import wifi.util.StringUtils;
import kotlin.jvm.internal.StringCompanionObject;

public final class BoostModel {
    public final int iconResId;
    public final String name;
    public final String value;
    public boolean checked;

    static {
        new BoostModel();
    }

    /**
     * @param iconResId icon图标资源id
     * @param name      优化项名称
     * @param value     优化项的具体信息
     * @param checked   是否勾选
     */
    public BoostModel(int iconResId, @NonNull String name,
                      @NonNull String value, boolean checked) {
        this.iconResId = iconResId;
        this.name = name;
        this.value = value;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getIconResId() {
        return iconResId;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * An unchecked item with an icon and no value.
     */
    public BoostModel(int iconResId, @NonNull String name) {
        this(iconResId, name, StringUtils.empty(StringCompanionObject.INSTANCE), false);
    }

    /**
     * An unchecked item without icon or value.
     */
    public BoostModel(@NonNull String name) {
        // The -1 icon id marks "no icon" here, in the constructors below and in the no-argument
        // form.
        this(-1, name, StringUtils.empty(StringCompanionObject.INSTANCE), false);
    }

    /**
     * An unchecked item without icon.
     */
    public BoostModel(@NonNull String name, @NonNull String value) {
        this(-1, name, value, false);
    }

    public BoostModel() {
        this(-1, StringUtils.empty(StringCompanionObject.INSTANCE),
                StringUtils.empty(StringCompanionObject.INSTANCE), false);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BoostModel) {
                // Equality includes checked, so calling setChecked changes whether two entries are
                // equal and what hashCode returns; entries stored as set or map keys must not be
                // toggled.
                BoostModel other = (BoostModel) o;
                if (iconResId == other.iconResId && Objects.equals(name, other.name)
                        && Objects.equals(value, other.value) && checked == other.checked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals' order with multiplier 31; e.g. iconResId 2, null name, null
        // value and checked true give ((2*31)*31)*31+1 = 59583.
        int result = iconResId * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        return result + (checked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BoostModel(iconResId=" + iconResId + ", name=" + name + ", value=" + value + ", checked=" + checked + ")";
    }
}
