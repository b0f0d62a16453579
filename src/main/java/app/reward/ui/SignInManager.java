/*
 * Tracks sign-in state for a reward activity, keeping one SignInModel that is read lazily from
 * JSON in preferences and written back only by saveSignInData. Today's day entry is cached with
 * the time it was taken and picked again from the model once that time is no longer today. signIn
 * calls the remote sign and claim endpoints and then updates the counters in memory. The two ad
 * methods build a RewardRequestBean whose callbacks set item flags, refresh the adapter and save
 * the model, and send it through a chain of handlers.
 */
package app.reward.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.ads.sdk.config.AdConfig;
import lib.base.core.rx.RxUtils;
import app.core.base.util.DateUtils;
import app.lib.base.util.JsonUtils;
import app.core.common.util.ListUtils;
import base.util.core.Logger;
import shared.toolkit.android.prefs.Preferences;
import app.config.ConfigHolder;
import app.lib.reward.chain.ActivityStateHandler;
import app.lib.reward.chain.CooldownHandler;
import app.lib.reward.chain.AdLimitHandler;
import app.lib.reward.chain.RewardChain;
import app.lib.reward.chain.RewardGrantHandler;
import app.lib.reward.chain.RewardHandler;
import app.lib.reward.chain.TaskStateHandler;
import app.core.reward.model.RewardResult;
import app.reward.repository.UserRepository;
import app.reward.remote.RewardRemoteRepository;
import app.core.reward.stats.event.SignInStatistics;

import com.android.reward.rewardchain.RewardRequestBean;
import com.android.reward.signin.SignInAdapter;
import com.android.reward.signin.SignInModel;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 签到管理类
 */
public class SignInManager {

    /**
     * Not volatile, unlike the repository singletons, although getInstance uses the same
     * double-check pattern.
     */
    public static SignInManager instance;

    /**
     * Loaded at most once while it is non-null; the ad callbacks save this field, not a fresh
     * copy.
     */
    public SignInModel signInModel;
    public SignInModel.SignInDayModel todaySignInDay;
    //上一次赋值（缓存）的时间
    public long cacheTimeMillis = -1;

    public static SignInManager getInstance() {
        if (instance == null) {
            synchronized (SignInManager.class) {
                if (instance == null) {
                    instance = new SignInManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lazy: nothing runs until the Single is subscribed, and each subscription sends a new
     * request.
     */
    public Single<Boolean> signIn(final String activityId, final String taskId, final int count) {
        return Single.create(emitter -> {
            requestSignIn(activityId, taskId, count, emitter);
        });
    }

    /**
     * The activity name is only a first step and is not passed on; an error from either call
     * reaches the emitter.
     */
    private void requestSignIn(String activityId, String taskId, int count, SingleEmitter<Boolean> emitter) {
        UserRepository userRepositoryInstance = UserRepository.create(RewardRemoteRepository.instance);
        userRepositoryInstance
                .getActivityName(activityId)
                .flatMap(activityName -> {
                    // Passes count as the bonus argument of the claim.
                    return UserRepository.create(RewardRemoteRepository.instance).claimExtraReward(activityId, taskId, count);
                })
                .compose(RxUtils.applySchedulers())
                .subscribe(rewardResult -> {
                    completeSignIn(emitter, rewardResult);
                }, throwable -> {
                    emitter.onError(throwable);
                });
    }

    /**
     * Reports success after the in-memory counters change; nothing is saved to preferences at this
     * point.
     */
    private void completeSignIn(SingleEmitter<Boolean> emitter, RewardResult rewardResult) {
        //更新签到状态
        updateSignInCount();
        emitter.onSuccess(true);
    }

    /**
     * Reads preferences only while the field is null, so a null parse result means the next call
     * reads them again.
     */
    public SignInModel getSignInModel() {
        if (signInModel == null) {
            signInModel = JsonUtils.fromJson(Preferences.getString("key_sign_in_data"), SignInModel.class);
        }
        return signInModel;
    }

    /**
     * Refreshes when nothing is cached or the cache time is not today. If the refresh finds no
     * valid index, the older value is returned unchanged.
     */
    public SignInModel.SignInDayModel getTodaySignInDay() {
        if (todaySignInDay == null || !DateUtils.isToday(cacheTimeMillis)) {
            Logger.log("SignInManager", "getTodaySignInModel: mTodaySignInDayModel=" + todaySignInDay
                    + ",上次赋值缓存是不是今天：" + DateUtils.isToday(cacheTimeMillis));
            refreshTodaySignInDay();
        }
        return todaySignInDay;
    }

    /**
     * Both the entry and the timestamp change only when todayIndex is within the list, so an
     * invalid index leaves the cache as it was.
     */
    public final void refreshTodaySignInDay() {
        SignInModel signInModel = getSignInModel();
        if (signInModel != null) {
            int todayIndex = signInModel.getTodayIndex();
            List<SignInModel.SignInDayModel> signInDayModels = signInModel.getSignInDayModels();
            if (!ListUtils.isEmpty(signInDayModels) && todayIndex >= 0 && todayIndex < signInDayModels.size()) {
                todaySignInDay = signInDayModels.get(todayIndex);
                cacheTimeMillis = System.currentTimeMillis();
            }
        }
    }

    /**
     * For example, with signInDays 2 and totalDays 10, this sets currentDay to 3, signInDays to 3
     * and totalDays to 11, then marks today's entry signed. It changes memory only and does not
     * update cacheTimeMillis.
     */
    public final void updateSignInCount() {
        SignInModel signInModel = getSignInModel();
        if (signInModel != null) {
            int days = signInModel.getSignInDays() + 1;
            signInModel.setCurrentDay(days);
            signInModel.setTotalDays(signInModel.getTotalDays() + 1);
            signInModel.setSignInDays(signInModel.getSignInDays() + 1);

            //更新签到列表
            int todayIndex = signInModel.getTodayIndex();
            List<SignInModel.SignInDayModel> signInDayModels = signInModel.getSignInDayModels();
            if (ListUtils.isEmpty(signInDayModels)) {
                // The counters above are already updated when the list is empty; only the per-day
                // marking is skipped.
                return;
            }
            //更新数据
            if (todayIndex >= 0 && todayIndex < signInDayModels.size()) {
                SignInModel.SignInDayModel todaySignInDayModel = signInDayModels.get(todayIndex);
                if (todaySignInDayModel != null) {
                    todaySignInDayModel.setSignedIn(true);
                }
                signInDayModels.set(todayIndex, todaySignInDayModel);
                todaySignInDay = todaySignInDayModel;
            }
        }
    }

    /**
     * Does nothing unless the context is a FragmentActivity. Calling getSignInModel while building
     * the bean also fills the field that the callbacks save.
     */
    public void showSignInRewardAd(Context context,
                                   SignInModel.SignInDayModel itemModel,
                                   SignInAdapter adapter) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            RewardRequestBean messageBean = new RewardRequestBean(
                    activity,
                    ConfigHolder.getAdPosition(),
                    getSignInModel().getActivityId(),
                    itemModel.getTaskId(),
                    itemModel.getAmount(),
                    1,
                    0,
                    () -> {
                        // This callback marks the day signed, redraws its row, saves and reports.
                        itemModel.setSignedIn(true);
                        refreshAdapterItem(adapter, itemModel);
                        saveSignInData(signInModel);

                        SignInStatistics.report();

                        return null;
                    },
                    () -> {
                        // This callback sets doubled, saves and reports but does not redraw the
                        // row.
                        itemModel.setDoubled(true);
                        saveSignInData(signInModel);

                        SignInStatistics.report();

                        return null;
                    },
                    () -> {
                        // Sets doubled, redraws the row and saves, without reporting.
                        itemModel.setDoubled(true);
                        refreshAdapterItem(adapter, itemModel);
                        saveSignInData(signInModel);
                        return null;
                    },
                    false,
                    new CompositeDisposable(),
                    () -> {
                        // This last callback only redraws the row.
                        refreshAdapterItem(adapter, itemModel);
                        return null;
                    });

            RewardChain rewardChain = new RewardChain();
            RewardHandler signInVerifyHandler = new TaskStateHandler();
            RewardHandler accountCheckHandler = new ActivityStateHandler();
            RewardHandler quotaHandler = new AdLimitHandler();
            RewardHandler cooldownHandler = new CooldownHandler();
            RewardGrantHandler rewardGrantHandler = new RewardGrantHandler();

            // When AdConfig reports blocked, no handlers are linked, so rewardChain receives the
            // request with nothing after it.
            if (!AdConfig.getInstance().isBlocked()) {
                rewardChain.setNext(signInVerifyHandler);
                signInVerifyHandler.setNext(accountCheckHandler);
                accountCheckHandler.setNext(quotaHandler);
                quotaHandler.setNext(cooldownHandler);
                cooldownHandler.setNext(rewardGrantHandler);
            }

            rewardChain.handle(messageBean);
        }
    }

    /**
     * The chain starts at the activity-state check, so neither the task-state step nor the blocked
     * check is applied, and the first callback does nothing.
     */
    public void showDoubleRewardAd(Context context, SignInModel.SignInDayModel itemModel, SignInAdapter adapter) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            RewardRequestBean messageBean = new RewardRequestBean(activity,
                    ConfigHolder.getAdPosition(),
                    getSignInModel().getActivityId(),
                    itemModel.getTaskId(),
                    itemModel.getAmount(),
                    1,
                    0,
                    () -> {
                        return null;
                    },
                    () -> {
                        itemModel.setDoubled(true);
                        saveSignInData(signInModel);
                        return null;
                    },
                    () -> {
                        itemModel.setDoubled(true);
                        refreshAdapterItem(adapter, itemModel);
                        saveSignInData(signInModel);
                        return null;
                    },
                    false,
                    new CompositeDisposable(),
                    () -> {
                        refreshAdapterItem(adapter, itemModel);
                        return null;
                    });

            ActivityStateHandler accountCheckHandler = new ActivityStateHandler();
            RewardHandler quotaHandler = new AdLimitHandler();
            RewardHandler cooldownHandler = new CooldownHandler();
            RewardGrantHandler rewardGrantHandler = new RewardGrantHandler();

            accountCheckHandler.setNext(quotaHandler);
            quotaHandler.setNext(cooldownHandler);
            cooldownHandler.setNext(rewardGrantHandler);

            accountCheckHandler.handle(messageBean);
        }
    }

    /**
     * A negative position from getItemPosition causes a full refresh; otherwise only that row is
     * redrawn.
     */
    public final void refreshAdapterItem(SignInAdapter adapter, SignInModel.SignInDayModel itemModel) {
        if (adapter != null) {
            int itemIndex = adapter.getItemPosition(itemModel);
            if (itemIndex < 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemChanged(itemIndex);
            }
        }
    }

    /**
     * Stores the model as JSON under key_sign_in_data, replacing any earlier entry.
     */
    public final void saveSignInData(SignInModel signInModel) {
        if (signInModel == null) {
            return;
        }
        String signInModelJson = JsonUtils.toJson(signInModel);
        Preferences.putString("key_sign_in_data", signInModelJson);
    }
}
