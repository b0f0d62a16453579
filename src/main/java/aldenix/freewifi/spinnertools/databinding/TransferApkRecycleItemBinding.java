/*
 * View binding for a transfer list item showing an APK: a CardView root with two image and two
 * text children. inflate creates the item view and passes it to bind. bind looks up the four
 * children by id in a fixed order and builds the binding, or throws naming the first id it could
 * not find.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class TransferApkRecycleItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivCheckbox;
    @NonNull
    public final TextView tvApkName;
    @NonNull
    public final TextView tvApkSize;
    public TransferApkRecycleItemBinding(
        @NonNull CardView rootView
        , @NonNull ImageView icon
        , @NonNull ImageView thumbnail
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
    ) {
        // Arguments map to fields by position: thumbnail becomes ivCheckbox, titleText becomes
        // tvApkName and subtitleText becomes tvApkSize.
        this.rootView = rootView;
        this.icon = icon;
        this.ivCheckbox = thumbnail;
        this.tvApkName = titleText;
        this.tvApkSize = subtitleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TransferApkRecycleItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. If attachToParent is
        // true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(2131493021, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferApkRecycleItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out of the labelled block leaves
        // id holding the view that was missing.
        missingId: {
            id = 2131296553;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = 2131296560;
            ImageView thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }
            id = 2131297119;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131297120;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }
            // The root is cast to CardView; a root of another type throws ClassCastException.
            return new TransferApkRecycleItemBinding((CardView) rootView, icon, thumbnail
                    , titleText, subtitleText);
        }
        // getResourceName turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
