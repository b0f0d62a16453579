/*
 * Hosts the similar-photo flow. onCreate inflates the layout, sets up the toolbar, places the
 * loading fragment and requests a native ad. The SimilarPhotoViewModel is fetched with the
 * activity as scope, so fragments that ask for it through their activity share this instance. As
 * the CleanCallback host, startClean replaces the loading screen with the delete fragment, and
 * finishAndReturn moves on to the result screen.
 */
package aldenix.freewifi.spinnertools.ui.junk.similarphoto;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;


import app.core.feature.ui.junk.photo.CleanCallback;
import common.base.core.util.AppContext;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.SimilarPhotoActivityBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

public class SimilarPhotoActivity extends BaseActivity implements CleanCallback {

    public SimilarPhotoActivityBinding binding;
    public static final String TAG = SimilarPhotoActivity.class.getSimpleName();
    public SimilarPhotoLoadFragment loadFragment = SimilarPhotoLoadFragment.newInstance();

    /**
     * The caller's key goes into the intent under a fixed extra name.
     */
    public static void start(Context context,String stKey){
        Intent intent = new Intent(context, SimilarPhotoActivity.class);
        intent.putExtra("com.clean.master.professor.from", stKey);
        context.startActivity(intent);
    }

    @Override
    public GeneralResultFragment getResultFragment() {
        return GeneralResultFragment.newInstance(TAG, AppContext.getContext().getString(R.string.choose_used_space_cleanded));
    }

    @Override
    public void onViewClick(final View view) {
        super.onViewClick(view);
        // Passes the activity's ad view on to the loading fragment after the base class has
        // handled the click.
        if (loadFragment != null) {
            loadFragment.setAdView(this.adView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.similar_photo_activity);
        // The result is unused here; the call makes sure the activity-scoped model exists before
        // the fragments request it.
        SimilarPhotoViewModel viewModel = ViewModelProviders.of(this).get(SimilarPhotoViewModel.class);
        setupToolbar();
        showLoadFragment();
        loadNativeAd("native_junk");
    }

    public final void showLoadFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Checks both the field and the tag lookup, so a tagged fragment that the FragmentManager
        // restored after recreation is not placed a second time.
        if (!loadFragment.isAdded() && fm.findFragmentByTag(SimilarPhotoLoadFragment.TAG) == null) {
            // The ad view is handed over only when a native ad has already loaded.
            if (this.adView != null && this.adView.getNativeAd() != null) {
                this.loadFragment.setAdView(this.adView);
            }
            fm.beginTransaction().replace(R.id.fragment_container, loadFragment, SimilarPhotoLoadFragment.TAG).commit();
        }
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.similar_photos);
        // setElevation exists only from API 21, so older devices keep the default toolbar shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0.f);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void finishAndReturn() {
        showResult();
    }

    @Override
    public void startClean() {
        FragmentManager fm = getSupportFragmentManager();
        // Allowing state loss lets the swap happen even after the state has been saved, although
        // such a transaction is not restored on recreation.
        fm.beginTransaction().replace(R.id.fragment_container, SimilarPhotoDeleteFragment.newInstance(),
                SimilarPhotoDeleteFragment.TAG).commitAllowingStateLoss();
    }
}
