/*
 * Runs the reward as a series of callbacks. handle wires an ad listener and starts the load. When
 * the ad closes after rewarding, the listener calls claim. A successful claim leads to showReward,
 * then to claimMultiple or showResult, and the dialogs finally call end. Each server call is added
 * to the bean's CompositeDisposable and observed on the main thread, because its results open
 * dialogs on the bean's activity.
 */
package app.lib.reward.chain;

import android.app.Activity;

import com.android.reward.R;
import com.android.reward.rewardchain.RewardRequestBean;
import com.android.reward.signin.ReceiveRewardDialog;

import java.util.Map;

import app.ads.sdk.error.AdError;
import app.ads.sdk.listener.reward.RewardAdListener;
import app.core.reward.model.RewardResult;
import app.reward.remote.RewardAdProvider;
import app.reward.remote.RewardRemoteRepository;
import app.reward.repository.RewardVideoAdRepository;
import app.reward.repository.UserRepository;
import app.reward.ui.AdLoadingDialog;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.HttpException;

/**
 * The last link: shows the reward video (with the loading dialog while it loads) and, once it has rewarded,
 * claims the coins on the reward server (with the bonus when there is one). Then the task-success callback runs
 * and the coins are shown in a ReceiveRewardDialog; with a multiplier above 1 the dialog offers the multiple,
 * which claims the extra reward and runs the double-success callback. A task the server reports as done (409)
 * runs taskHasFinished. The chain ends when the dialog closes or on any failure.
 */
public class RewardGrantHandler extends RewardHandler {
    /**
     * The HTTP status the server returns for a task that was already completed.
     */
    private static final int HTTP_CONFLICT = 409;

    @Override
    public void handle(RewardRequestBean bean) {
        // Stamped before the ad loads, so a second request within CooldownHandler.INTERVAL_MS ends
        // at the cooldown link even while this ad is still loading.
        CooldownHandler.markGrantStarted();
        Activity activity = bean.getActivity();
        RewardVideoAdRepository ads = RewardVideoAdRepository.factory.create(RewardAdProvider.instance);
        // Shown before the load and dismissed on load, on load failure, or when loadAd reports an
        // ad ready at once.
        AdLoadingDialog loadingDialog = AdLoadingDialog.createAndShow(activity);
        ads.setListener(new RewardAdListener() {
            // Set by onReward and read in onAdClosed; closing the ad before the reward ends the
            // chain without claiming coins.
            private boolean rewarded;

            @Override
            public void onAdLoaded() {
                loadingDialog.dismissSafely();
                ads.showAd(activity);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                loadingDialog.dismissSafely();
                ads.setListener(null);
                stop(bean, R.string.sign_in_ad_load_error);
            }

            @Override
            public void onAdShow() {
                // Counts against AdLimitHandler's daily quota only when an ad is actually shown,
                // not when it loads.
                AdLimitHandler.recordShown();
            }

            @Override
            public void onAdShowFailed(String message) {
                ads.setListener(null);
                stop(bean, R.string.sign_in_ad_load_error);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
            }

            @Override
            public void onAdClosed() {
                ads.setListener(null);
                if (rewarded) {
                    claim(bean);
                } else {
                    end(bean);
                }
            }
        });
        // A true result is treated as an ad that is ready now, so it is shown right away without
        // waiting for onAdLoaded.
        if (ads.loadAd(activity, bean.getAdPosition())) {
            loadingDialog.dismissSafely();
            ads.showAd(activity);
        }
    }

    private void claim(RewardRequestBean bean) {
        UserRepository users = UserRepository.create(RewardRemoteRepository.instance);
        // For example, bonus 0 claims the initial reward and bonus 50 claims the bonus reward with
        // 50.
        Single<RewardResult> claim = bean.getBonus() > 0
                ? users.claimBonusReward(bean.getActivityId(), bean.getTaskId(), bean.getBonus())
                : users.claimInitialReward(bean.getActivityId(), bean.getTaskId());
        bean.getCompositeDisposable().add(claim.observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    bean.getReportTaskSuccessCallback().invoke();
                    showReward(bean);
                }, error -> onClaimFailed(bean, error)));
    }

    private void showReward(RewardRequestBean bean) {
        Activity activity = bean.getActivity();
        // A multiplier of 1 or less skips the offer and shows the base coins.
        if (bean.getMultiplier() > 1) {
            ReceiveRewardDialog dialog = ReceiveRewardDialog.createMultipleDialog(activity, bean.getCoinCount(), bean.getMultiplier());
            dialog.setOnMultipleListener(d -> claimMultiple(bean));
            dialog.setOnCloseListener(v -> end(bean));
            dialog.show(activity);
        } else {
            showResult(bean, bean.getCoinCount());
        }
    }

    private void claimMultiple(RewardRequestBean bean) {
        UserRepository users = UserRepository.create(RewardRemoteRepository.instance);
        bean.getCompositeDisposable().add(users.claimExtraReward(bean.getActivityId(), bean.getTaskId(), bean.getMultiplier())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    bean.getReportDoubleTaskSuccessCallback().invoke();
                    // Only the extra part is shown, because the base was already claimed: 100
                    // coins at multiplier 3 shows 100 × 2 = 200.
                    showResult(bean, bean.getCoinCount() * (bean.getMultiplier() - 1));
                }, error -> onClaimFailed(bean, error)));
    }

    private void showResult(RewardRequestBean bean, int coins) {
        Activity activity = bean.getActivity();
        ReceiveRewardDialog dialog = ReceiveRewardDialog.createResultDialog(activity, coins);
        // Confirming and closing both end the chain, so the request finishes however the dialog is
        // left.
        dialog.setOnSuccessListener(d -> end(bean));
        dialog.setOnCloseListener(v -> end(bean));
        dialog.show(activity);
    }

    private void onClaimFailed(RewardRequestBean bean, Throwable error) {
        // A 409 first runs taskHasFinished, and the chain still stops with the coin error message.
        if (error instanceof HttpException && ((HttpException) error).code() == HTTP_CONFLICT) {
            bean.getTaskHasFinished().invoke();
        }
        stop(bean, R.string.reward_get_coin_error);
    }
}
