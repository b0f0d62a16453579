/*
 * Returns the configuration for one activity, served from local storage when the stored copy
 * belongs to that activity and otherwise fetched from the remote repository and saved locally. One
 * shared instance is built through the nested factory, and the first call to create fixes both
 * data sources. getActivityConfig chains the local load and the possible remote fetch into a
 * single Single.
 */
package app.reward.repository;

import android.text.TextUtils;

import base.util.core.Logger;
import app.core.reward.model.ActivityConfig;
import app.reward.local.config.ActivityConfigLocalData;
import app.reward.remote.ActivityRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class ActivityConfigRepository {
    public final ActivityConfigLocalData localDataSource;
    public final ActivityRepository remoteDataSource;
    /**
     * Volatile so the double-checked read in the factory sees a fully built instance from any
     * thread.
     */
    public static volatile ActivityConfigRepository instance;
    public static final ActivityConfigFactory factory = new ActivityConfigFactory();

    public ActivityConfigRepository(ActivityConfigLocalData localDataSource, ActivityRepository remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public static final class ActivityConfigFactory {
        public ActivityConfigFactory() {
        }

        /**
         * Later calls return the first instance and ignore their arguments.
         */
        public final ActivityConfigRepository create(ActivityConfigLocalData localDataSource, ActivityRepository remoteDataSource) {
            ActivityConfigRepository instance = ActivityConfigRepository.instance;
            if (instance == null) {
                synchronized (ActivityConfigRepository.class) {
                    // Re-reads under the lock so that two threads racing past the first null check
                    // build only one instance.
                    instance = ActivityConfigRepository.instance;
                    if (instance == null) {
                        instance = new ActivityConfigRepository(localDataSource, remoteDataSource);
                        ActivityConfigRepository.instance = instance;
                    }
                }
            }
            return instance;
        }

    }

    /**
     * If the local load emits an error, the flatMap never runs and the error reaches the
     * subscriber without a remote fetch being tried.
     */
    public final Single<ActivityConfig> getActivityConfig(final String activityId) {
        return this.localDataSource.loadActivityConfig(activityId).flatMap(new Function<ActivityConfig, SingleSource<? extends ActivityConfig>>() {
            @Override
            public final SingleSource<? extends ActivityConfig> apply(ActivityConfig it) {
                Single single;
                // TextUtils.equals also treats two nulls as equal, so a stored config with a null
                // id matches a null activityId and is served from the cache.
                if (TextUtils.equals(it.getActivityId(), activityId)) {
                    Logger.log("ActivityConfigRepositor", "getActivityConfig, 命中数据库缓存：" + it);
                    single = Single.just(it);
                } else {
                    // Reached when the stored config belongs to a different activity, for example
                    // a stored "a1" when "a2" is requested, so the remote result replaces the
                    // local entry.
                    single = remoteDataSource.fetchActivity(activityId).map(new Function() {
                        public final ActivityConfig saveToLocal(ActivityConfig tp) {
                            Logger.log("ActivityConfigRepositor", "getActivityConfig, 命中网络：" + tp);
                            // Saves before passing the config on, so the next request for the same
                            // id takes the cache branch.
                            localDataSource.saveActivityConfig(activityId, tp);
                            return tp;
                        }

                        @Override
                        public Object apply(Object obj) {
                            ActivityConfig config = (ActivityConfig) obj;
                            saveToLocal(config);
                            return config;
                        }
                    });
                }
                return single;
            }
        });
    }
}
