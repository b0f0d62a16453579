/*
 * Shows a screen asking the user to grant usage access, titled with a string resource id passed in
 * the launching intent. On creation it sets up the toolbar, chains the entry animations, fills in
 * the description, and makes the card open the system usage-access settings. When that settings
 * screen returns with the same request code, the activity finishes, whatever the result was.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source.permission;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.UsagePermissionWizardActivityBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

public class UsagePermissionWizardActivity extends BaseActivity {

    public UsagePermissionWizardActivityBinding binding;
    /**
     * String resource id, used both as the toolbar title and as the argument to the description
     * text.
     */
    public int pageTitle;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 matches the request code used in setupSettingsButton; the activity closes on return
        // without checking resultCode.
        if (requestCode == 16) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.usage_permission_wizard_activity);

        if(getIntent() != null) {
            // Stays 0 when the launching intent has no such extra.
            pageTitle = getIntent().getIntExtra("com.clean.master.professor.extra_page_title", 0);
        }

        setupToolbar();

        startEnterAnimations();

        showDescription();

        setupSettingsButton();
    }

    /**
     * Runs the animations in sequence: the icon fades in, then the card slides up while fading in,
     * and then the card runs a slower fade.
     */
    public final void startEnterAnimations() {
        Animation enterAnimation1 = AnimationUtils.loadAnimation(this, R.anim.fast_fade_in);
        binding.icon.startAnimation(enterAnimation1);

        enterAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation enterAnimation2 = AnimationUtils.loadAnimation(context, R.anim.push_up_dp_12_fade_in);

                binding.card.startAnimation(enterAnimation2);
                // The card becomes visible only once the icon animation has ended, so it does not
                // show before its own animation starts.
                binding.card.setVisibility(View.VISIBLE);

                enterAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation enterAnimation3 = AnimationUtils.loadAnimation(context, R.anim.slow_fade_in);
                        binding.card.startAnimation(enterAnimation3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void showDescription() {
        // The resolved page title is passed as the format argument of the wizard title string.
        binding.title.setText(getString(R.string.allow_usage_wizard_title_text, getString(pageTitle)));
    }

    public final void setupSettingsButton() {
        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // Opens the system usage-access settings list; its return comes back through
                // onActivityResult with code 16.
                startActivityForResult(intent, 16);
            }
        });
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(pageTitle);
        // View elevation exists only from API 21, so the flat toolbar is applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
