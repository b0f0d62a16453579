package aldenix.freewifi.spinnertools.ui.memoryboost.source.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.format.AdView;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;

/**
 * Base of the tool screens: the result page, the ad hooks and the reminder-page hooks. Ads never
 * load here, so the ad hooks do nothing and the ad fields stay null.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context = this;
    public AppCompatActivity activity = this;

    /**
     * Native ad of the page; null while no ad has loaded.
     */
    public AdView adView;
    public AdView nativeAd;

    public boolean exitAdShown;
    public boolean exitAdTriggered;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPageReady();
    }

    /**
     * The up arrow acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Result page.

    /**
     * The page shown by showResult; null shows nothing.
     */
    public GeneralResultFragment createResultFragment() {
        return null;
    }

    public GeneralResultFragment getResultFragment() {
        return createResultFragment();
    }

    public void showResult() {
        showResultFragment();
    }

    /**
     * Replaces the content of the layout's fragment_container, or of its container when it has
     * no fragment_container, with the result page.
     */
    public void showResultFragment() {
        GeneralResultFragment fragment = getResultFragment();
        if (fragment == null) {
            return;
        }
        int containerId = findViewById(R.id.fragment_container) != null ? R.id.fragment_container : R.id.container;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    // Ads.

    public void loadNativeAd(String posId) {

    }

    public void loadFullscreenAd(String posId) {

    }

    public void loadNative(String posId) {
        loadNativeAd(posId);
    }

    public void loadFullscreen(String posId) {
        loadFullscreenAd(posId);
    }

    public void onNativeAdLoaded(View view) {

    }

    public void onAdLoaded(View view) {

    }

    public void onContentReady(View view) {

    }

    public void onViewClick(View view) {

    }

    /**
     * Called once the subclass's onCreate has run.
     */
    public void onPageReady() {
        tryShowAd();
    }

    public void tryShowAd() {
        if (canShowAd()) {
            showAd();
        }
    }

    public boolean canShowAd() {
        return false;
    }

    public void showAd() {

    }

    // Reminder pages.

    /**
     * The view group that showContentView fills; null when the page has none.
     */
    public ViewGroup getContentContainer() {
        return null;
    }

    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void showContentView(View contentView) {
        ViewGroup container = getContentContainer();
        if (container == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContentHeight()));
    }

    public boolean shouldShowExitAd() {
        return false;
    }

    public void showExitAd() {

    }
}
