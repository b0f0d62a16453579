/*
 * View binding for a music item in the transfer list, with a ConstraintLayout root. inflate
 * creates the item view and hands it to bind. bind looks up two images and two texts by id and
 * builds the binding from the views it found. It stops at the first missing one with a
 * NullPointerException naming it.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TransferMusicRecycleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileSize;
    public TransferMusicRecycleItemBinding(
        @NonNull ConstraintLayout rootView
        , @NonNull ImageView icon
        , @NonNull ImageView cover
        , @NonNull TextView titleText
        , @NonNull TextView artistText
    ) {
        // Fields come from the arguments by position: cover stays cover, titleText becomes
        // tvFileName and artistText becomes tvFileSize.
        this.rootView = rootView;
        this.cover = cover;
        this.tvFileName = titleText;
        this.tvFileSize = artistText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransferMusicRecycleItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. If attachToParent is
        // true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(2131493024, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferMusicRecycleItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out of the labelled block leaves
        // id holding the view that was missing.
        missingId: {
            id = 2131296571;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = 2131296574;
            ImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }
            id = 2131297148;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131297149;
            TextView artistText = rootView.findViewById(id);
            if (artistText == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException.
            return new TransferMusicRecycleItemBinding((ConstraintLayout) rootView, icon, cover
                    , titleText, artistText);
        }
        // getResourceName turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
