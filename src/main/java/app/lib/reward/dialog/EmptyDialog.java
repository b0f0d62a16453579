/*
 * Builds a plain Dialog from one fixed layout: the Builder collects a title, a description and an
 * optional drawable, and build() inflates the layout, fills its views and wires the OK button.
 * Each build call inflates a fresh view and creates a new Dialog, so one Builder can produce
 * several dialogs.
 */
package app.lib.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.android.reward.R;

/**
 * A dialog telling that nothing is left (an icon, a title, a description and an OK button that closes it).
 */
public class EmptyDialog {

    public static class Builder {
        private final Context context;
        private String title;
        private String desc;
        /**
         * A value of 0 means no icon was given.
         */
        @DrawableRes
        private int icon;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        public Dialog build() {
            Dialog dialog = new Dialog(context);
            // The view is inflated without a parent, so the dialog's window becomes its container
            // through setContentView.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward_empty, null);
            ((TextView) view.findViewById(R.id.empty_title)).setText(title);
            ((TextView) view.findViewById(R.id.empty_desc)).setText(desc);
            // A zero icon skips setImageResource, leaving whatever image the layout itself
            // declares.
            if (icon != 0) {
                ((ImageView) view.findViewById(R.id.empty_icon)).setImageResource(icon);
            }
            // The listener captures the dialog being built, so OK dismisses only this instance.
            view.findViewById(R.id.empty_ok).setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            return dialog;
        }
    }
}
