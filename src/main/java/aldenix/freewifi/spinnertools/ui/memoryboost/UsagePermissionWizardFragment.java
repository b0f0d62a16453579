/*
 * Shows the usage-access wizard page: an animated card whose text names the page title given to
 * newInstance, and which opens the system usage-access settings when tapped. When that settings
 * screen returns, the page notifies a listener taken from the parent fragment or else from the
 * host activity, and the listener checks the grant itself. The listener is bound in onAttach and
 * dropped in onDetach, and the result launcher is registered in onCreate.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.UsagePermissionWizardFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class UsagePermissionWizardFragment extends BaseFragment {

    /**
     * Opens the settings screen and routes its return to onSettingsResult.
     */
    public ActivityResultLauncher settingsLauncher;
    /**
     * Null when neither the parent fragment nor the activity implements the interface, and after
     * detach.
     */
    public UsagePermissionListener listener;

    public UsagePermissionWizardFragmentBinding binding;

    /**
     * Bundle key under which newInstance stores the title string resource id.
     */
    private static final String EXTRA_PAGE_TITLE = "com.clean.master.professor.extra_page_title";

    /**
     * String resource id read from the arguments in onViewCreated; it stays 0 when the fragment
     * has no arguments.
     */
    public int titleResId;

    public static UsagePermissionWizardFragment newInstance(@StringRes int titleResId) {
        UsagePermissionWizardFragment fragment = new UsagePermissionWizardFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the title survives the system recreating the fragment.
        bundle.putInt(EXTRA_PAGE_TITLE, titleResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API needs registration before the
        // fragment is started.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UsagePermissionWizardFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            titleResId = getArguments().getInt(EXTRA_PAGE_TITLE, 0);
        }
        setupViews();
        playEntryAnimation();
        showDescription();
        bindListeners();
    }

    public final void setupViews() {

    }

    public final void playEntryAnimation() {
        // The animations run in a chain: the icon fades in, the end of that fade starts the card's
        // entry animation, and the end of the entry starts the card's update animation.
        Animation iconAnim = AnimationUtils.loadAnimation(getContext(), R.anim.step_animation_fade_in);
        binding.icon.startAnimation(iconAnim);
        iconAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation promotedCardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.step_animation_enter);
                binding.card.startAnimation(promotedCardAnim);
                // The card is made visible together with its entry animation, so it appears only
                // after the icon has finished.
                binding.card.setVisibility(View.VISIBLE);

                promotedCardAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation cardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.step_animation_update);
                        binding.card.startAnimation(cardAnim);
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
        // The title resource is formatted into the description, so the card names the page it
        // unlocks.
        String content = getString(R.string.mem_usage_access_permission_card_description,
                getString(titleResId));
        binding.title.setText(content);
    }

    public final void bindListeners() {
        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // However the user leaves the settings screen, control comes back through
                // settingsLauncher to onSettingsResult.
                settingsLauncher.launch(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();
        // The parent fragment is preferred over the activity, so when this page sits inside
        // MemoryBoostFragment the result goes to that fragment.
        if (parentFragment instanceof UsagePermissionListener) {
            listener = (UsagePermissionListener) parentFragment;
        } else if (context instanceof UsagePermissionListener) {
            listener = (UsagePermissionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropped so a late settings result does not reach a host this page has already left.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        settingsLauncher = null;
        super.onDestroy();
    }

    private void onSettingsResult(ActivityResult result) {

        // The result code and data are ignored; the listener decides by reading the grant again.
        if (listener != null) {
            listener.onUsagePermissionResult();
        }
    }

    /**
     * Called once per return from the settings screen, whether or not access was granted.
     */
    public interface UsagePermissionListener {
        void onUsagePermissionResult();
    }
}
