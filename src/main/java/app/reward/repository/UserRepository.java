package app.reward.repository;

import lib.base.core.rx.RxUtils;
import app.core.reward.model.RewardInfo;
import app.core.reward.model.RewardResult;
import app.reward.remote.RewardRemoteRepository;

import f.a.c0.h_2;
import f.a.s;
import f.a.w;

/**
 * ● 有数据（用户道具信息）分离 model 层管理
 * ● 有缓存信息（当前用户Info)
 * ● 对外暴露接口，判断缓存是否为null，返回数据
 */
public final class UserRepository {
    /**
     * cachedSilverUser holds the user info once fetched and is never cleared here.
     */
    public static volatile UserRepository instance;
    public static final UserRepositoryFactory factory = new UserRepositoryFactory();
    public final RewardRemoteRepository userRemoteDataSource;
    public RewardInfo cachedSilverUser;

    public UserRepository(RewardRemoteRepository userRemoteDataSource) {
        this.userRemoteDataSource = userRemoteDataSource;
    }

    /**
     * Returns cached assets when available. Otherwise it fetches user info, which also fills the
     * cache.
     */
    public final s<Long> getAssets() {
        if (hasCachedSilverUser()) {
            RewardInfo rewardInfo = this.cachedSilverUser;
            s<Long> single = s.f(rewardInfo.getAssets());
            return single;
        }
        s g2 = getUserInfo().g(new h_2<RewardInfo, Long>() {
            @Override
            public final Long apply(RewardInfo it) {
                cachedSilverUser = it;
                return it.getAssets();
            }
        });
        return g2;
    }

    public final RewardInfo getCachedSilverUser() {
        return this.cachedSilverUser;
    }

    /**
     * Fetches remotely only when nothing is cached, and stores the result for later calls.
     */
    public final s<RewardInfo> getUserInfo() {
        RewardInfo cachedSilverUser = this.cachedSilverUser;
        if (cachedSilverUser != null) {
            s<RewardInfo> f2 = s.f(cachedSilverUser);
            return f2;
        }
        s g2 = this.userRemoteDataSource.getUserInfo().g(new h_2() {
            public final RewardInfo cache(RewardInfo it) {
                UserRepository.this.cachedSilverUser = it;
                return it;
            }

            @Override
            public Object apply(Object obj) {
                return cache((RewardInfo) obj);
            }
        });
        return g2;
    }

    public final boolean hasCachedSilverUser() {
        return this.cachedSilverUser != null;
    }

    public static final class UserRepositoryFactory {
        public UserRepositoryFactory() {
        }

        /**
         * The first call wins, and later data sources are ignored.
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

    public final s<RewardResult> claimInitialReward(String activityId, String taskId) {
        // After the task request succeeds, cached assets are overwritten with the result's ocean
        // value and silver with its silver. With no cached user, the result passes through
        // unchanged.
        s h2 = RxUtils.wrap(this.userRemoteDataSource.getTask(activityId, taskId)).d(new h_2<RewardResult, w<? extends RewardResult>>() {
            @Override
            public final w<? extends RewardResult> apply(RewardResult it) {
                RewardInfo cachedSilverUser = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser != null) {
                    cachedSilverUser.setAssets(it.getOcean());
                }
                RewardInfo cachedSilverUser2 = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser2 != null) {
                    cachedSilverUser2.setSilver(it.getSilver());
                }
                return s.f(it);
            }
        }).h(f.a.i0.a.b());
        return h2;
    }

    public final s<RewardResult> claimBonusReward(String activityId, String taskId, int bonus) {
        // Updates the cache in the same way as claimInitialReward, but after completing the task
        // with a bonus.
        s h2 = RxUtils.wrap(this.userRemoteDataSource.completeTask(activityId, taskId, bonus)).d(new h_2<RewardResult, w<? extends RewardResult>>() {
            @Override
            public final w<? extends RewardResult> apply(RewardResult it) {
                RewardInfo cachedSilverUser = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser != null) {
                    cachedSilverUser.setAssets(it.getOcean());
                }
                RewardInfo cachedSilverUser2 = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser2 != null) {
                    cachedSilverUser2.setSilver(it.getSilver());
                }
                return s.f(it);
            }
        }).h(f.a.i0.a.b());
        return h2;
    }

    public final s<RewardResult> claimExtraReward(final String activityId, String taskId, int bonus) {
        // Updates the cache in the same way, after updating the task status with the given bonus.
        s h2 = RxUtils.wrap(this.userRemoteDataSource.updateTaskStatus(activityId, taskId, bonus)).d(new h_2<RewardResult, w<? extends RewardResult>>() {
            @Override
            public final w<? extends RewardResult> apply(RewardResult it) {
                RewardInfo cachedSilverUser = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser != null) {
                    cachedSilverUser.setAssets(it.getOcean());
                }
                RewardInfo cachedSilverUser2 = UserRepository.this.getCachedSilverUser();
                if (cachedSilverUser2 != null) {
                    cachedSilverUser2.setSilver(it.getSilver());
                }
                return s.f(it);
            }
        }).h(f.a.i0.a.b());
        return h2;
    }

    public final s<String> getActivityName(String activityId) {
        return this.userRemoteDataSource.getSign(activityId);
    }

    /**
     * Goes through the factory, so every caller gets the same instance whatever data source it
     * passes.
     */
    public static final UserRepository create(RewardRemoteRepository userRemoteDataSource) {
        return factory.create(userRemoteDataSource);
    }
}
