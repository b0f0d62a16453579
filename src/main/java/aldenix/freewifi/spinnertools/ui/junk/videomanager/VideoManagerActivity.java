/*
 * Video version of CommonMediaActivity. It reports media type 2, so the view model's flat file
 * list drives the screens, and it adds the content layout, toolbar and a native ad request after
 * the base setup.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.booster.core.ui.junk.media.MediaCallback;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.VideoManagerActivityBinding;

public class VideoManagerActivity extends CommonMediaActivity implements MediaCallback {
    public VideoManagerActivityBinding binding;

    /**
     * Launches the screen with the caller's source label stored under a fixed extra key.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, VideoManagerActivity.class);
        intent.putExtra("com.clean.master.professor.from", from);
        context.startActivity(intent);
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.video_manager_title);
        // Elevation exists only from API 21, so older devices keep the default toolbar look.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.toolbar.setElevation(0f);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public int getMediaType() {
        return 2;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // super.onCreate already sets up the view model and the permission check before the layout
        // is inflated here.
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.video_manager_activity);
        setupToolbar();
        // The loaded ad comes back through onAdLoaded in CommonMediaActivity, which forwards it to
        // any empty fragment.
        loadNativeAd("native_junk");
    }
}
