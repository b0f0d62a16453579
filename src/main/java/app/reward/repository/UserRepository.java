/*
 * Serves the current user's reward info from an in-memory cache, calling the remote source only
 * when nothing is cached yet. The claim methods call remote task endpoints and then copy the
 * returned ocean and silver values into the cached RewardInfo in place, so getAssets reflects a
 * claim without a new fetch. Claim work is subscribed on the io scheduler. One instance is shared
 * through the factory or the static create.
 */
package app.reward.repository;

import lib.base.core.rx.RxUtils;
import app.core.reward.model.RewardInfo;
import app.core.reward.model.RewardResult;
import app.reward.remote.RewardRemoteRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * ● 有数据（用户道具信息）分离 model 层管理
 * ● 有缓存信息（当前用户Info)
 * ● 对外暴露接口，判断缓存是否为null，返回数据
 */
public final class UserRepository {
    /**
     * Volatile so the double-checked creation in the factory is visible across threads.
     */
    public static volatile UserRepository instance;
    public static final UserRepositoryFactory factory = new UserRepositoryFactory();
    public final RewardRemoteRepository userRemoteDataSource;
    /**
     * Null until the first successful remote fetch; the claim methods change this object in place
     * instead of replacing it.
     */
    public RewardInfo cachedSilverUser;

    public UserRepository(RewardRemoteRepository userRemoteDataSource) {
        this.userRemoteDataSource = userRemoteDataSource;
    }

    /**
     * For example, with a cached user whose assets are 50, this returns 50 at once; otherwise it
     * waits for getUserInfo and stores the fetched user before returning its assets.
     */
    public final Single<Long> getAssets() {
        if (hasCachedSilverUser()) {
            RewardInfo rewardInfo = this.cachedSilverUser;
            return Single.just(rewardInfo.getAssets());
        }
        // getUserInfo's own map has already stored this same object, so assigning it here changes
        // nothing.
        return getUserInfo().map(new Function<RewardInfo, Long>() {
            @Override
            public final Long apply(RewardInfo it) {
                cachedSilverUser = it;
                return it.getAssets();
            }
        });
    }

    public final RewardInfo getCachedSilverUser() {
        return this.cachedSilverUser;
    }

    /**
     * A failed remote call stores nothing, so the next call tries the network again.
     */
    public final Single<RewardInfo> getUserInfo() {
        RewardInfo cachedSilverUser = this.cachedSilverUser;
        if (cachedSilverUser != null) {
            return Single.just(cachedSilverUser);
        }
        return this.userRemoteDataSource.getUserInfo().map(new Function() {
            public final RewardInfo cache(RewardInfo it) {
                UserRepository.this.cachedSilverUser = it;
                return it;
            }

            @Override
            public Object apply(Object obj) {
                return cache((RewardInfo) obj);
            }
        });
    }

    public final boolean hasCachedSilverUser() {
        return this.cachedSilverUser != null;
    }

    public static final class UserRepositoryFactory {
        public UserRepositoryFactory() {
        }

        /**
         * Only the first call's data source is used.
         */
        public final UserRepository create(RewardRemoteRepository userRemoteDataSource) {
            UserRepository instance = UserRepository.instance;
            if (instance == null) {
                synchronized (UserRepository.class) {
                    instance = UserRepository.instance;
                    if (instance == null) {
                        instance = new UserRepository(userRemoteDataSource);
                        UserRepository.instance = instance;
                    }
                }
            }
            return instance;
        }

    }

    /**
     * If nothing is cached, the result still passes through and only the cache update is skipped.
     * For example, a result with ocean 120 and silver 30 sets the cached assets to 120 and silver
     * to 30, so a later getAssets returns 120 without a network call.
     */
    public final Single<RewardResult> claimInitialReward(String activityId, String taskId) {
        return RxUtils.wrap(this.userRemoteDataSource.getTask(activityId, taskId)).flatMap(new Function<RewardResult, SingleSource<? extends RewardResult>>() {
            @Override
            public final SingleSource<? extends RewardResult> apply(RewardResult it) {
                RewardInfo cachedSilverUser = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser != null) {
                    cachedSilverUser.setAssets(it.getOcean());
                }
                RewardInfo cachedUser = UserRepository.this.getCachedSilverUser();
                if (cachedUser != null) {
                    cachedUser.setSilver(it.getSilver());
                }
                return Single.just(it);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same cache update as claimInitialReward, but it calls completeTask and passes bonus through.
     */
    public final Single<RewardResult> claimBonusReward(String activityId, String taskId, int bonus) {
        return RxUtils.wrap(this.userRemoteDataSource.completeTask(activityId, taskId, bonus)).flatMap(new Function<RewardResult, SingleSource<? extends RewardResult>>() {
            @Override
            public final SingleSource<? extends RewardResult> apply(RewardResult it) {
                RewardInfo cachedSilverUser = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser != null) {
                    cachedSilverUser.setAssets(it.getOcean());
                }
                RewardInfo cachedUser = UserRepository.this.getCachedSilverUser();
                if (cachedUser != null) {
                    cachedUser.setSilver(it.getSilver());
                }
                return Single.just(it);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same cache update as the other claims, through updateTaskStatus; sign-in uses this one and
     * passes the day count as bonus.
     */
    public final Single<RewardResult> claimExtraReward(final String activityId, String taskId, int bonus) {
        return RxUtils.wrap(this.userRemoteDataSource.updateTaskStatus(activityId, taskId, bonus)).flatMap(new Function<RewardResult, SingleSource<? extends RewardResult>>() {
            @Override
            public final SingleSource<? extends RewardResult> apply(RewardResult it) {
                RewardInfo cachedSilverUser = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser != null) {
                    cachedSilverUser.setAssets(it.getOcean());
                }
                RewardInfo cachedUser = UserRepository.this.getCachedSilverUser();
                if (cachedUser != null) {
                    cachedUser.setSilver(it.getSilver());
                }
                return Single.just(it);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Passes the remote getSign result straight through, with no caching and no scheduler set.
     */
    public final Single<String> getActivityName(String activityId) {
        return this.userRemoteDataSource.getSign(activityId);
    }

    /**
     * Shortcut to the factory, so the first data source passed anywhere is the one kept.
     */
    public static final UserRepository create(RewardRemoteRepository userRemoteDataSource) {
        return factory.create(userRemoteDataSource);
    }
}
