/*
 * Explains a permission the user should grant, choosing its text from an int "permission_type"
 * extra, and plays a looping demo of a hand sliding across a switch. Once the switch has a width,
 * the hand moves two thirds of it. At the end of each run the switch shows as checked, then after
 * 500 ms it is unchecked and a new run starts. Back and confirm both just finish the screen.
 * onDestroy clears the animation and pending posts and nulls the handler, which the end callback
 * checks before scheduling another cycle.
 */
package aldenix.freewifi.spinnertools.ui.junk.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.PermissionHintActivityBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

public class PermissionHintActivity extends BaseActivity {

    public PermissionHintActivityBinding binding;

    /**
     * Delayed restarts of the hand animation are posted here. The handler is tied to the looper of
     * the thread that constructs the activity.
     */
    public Handler handler = new Handler();

    /**
     * permissionType is read back by getHintTextRes. Types 1, 2 and 3 have their own texts.
     */
    public static Intent createIntent(Activity host, int permissionType) {
        Intent intent = new Intent(host, PermissionHintActivity.class);
        intent.putExtra("permission_type", permissionType);
        return intent;
    }

    public static void start(Activity host, int permissionType, int requestCode) {
        Intent intent = createIntent(host, permissionType);
        host.startActivityForResult(intent, requestCode);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onConfirmClicked(View view) {
        finish();
    }

    public final Animation createAnimation(int distance) {
        // Moves along x from 0 to distance pixels. Both y values are 0.5 relative to self, so
        // there is no vertical movement.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, distance,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The run lasts 600 ms after a 300 ms start delay, and fillAfter keeps the hand at the end
        // position until the next run starts.
        animation.setDuration(600);
        animation.setStartOffset(300);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            private void restartAnimation() {
                binding.switchView.setChecked(false);
                // Each cycle builds a fresh animation from the switch's current width. For
                // example, a width of 90 px gives 60 px of travel.
                binding.handImageView.startAnimation(createAnimation(binding.switchView.getWidth() * 2 / 3));
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // Once onDestroy has nulled the handler, this check stops the loop from scheduling
                // another cycle.
                if (binding != null && handler != null) {
                    binding.switchView.setChecked(true);
                    handler.postDelayed(() -> restartAnimation(), 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
            }
        });
        return animation;
    }

    @StringRes
    public final int getHintTextRes() {
        // A missing extra defaults to type 1.
        int permissionType = getIntent().getIntExtra("permission_type", 1);
        if (permissionType == 1) {
            // The brand must equal "vivo" exactly, case included, to get the vivo-specific text.
            return Build.BRAND.equals("vivo") ? R.string.permission_hint_vivo : R.string.permission_hint_common;
        }
        if (permissionType == 2) {
            return R.string.permission_hint_notification;
        }
        if (permissionType == 3) {
            return R.string.permission_hint_usage;
        }
        // Any unknown type falls back to the notification text.
        return R.string.permission_hint_notification;
    }

    public final void initView() {
        binding.backView.setOnClickListener(view -> onCloseClicked(view));
        binding.hintTextView.setText(getHintTextRes());
        // The animation starts from a layout callback because switchView's width is zero before
        // layout, which would give no travel.
        binding.switchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.handImageView.startAnimation(createAnimation(binding.switchView.getWidth() * 2 / 3));
                binding.handImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        binding.confirmButton.setOnClickListener(view -> onConfirmClicked(view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.permission_hint_activity);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.handImageView.clearAnimation();
        }
        // Dropping pending posts stops a queued restart from running after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
