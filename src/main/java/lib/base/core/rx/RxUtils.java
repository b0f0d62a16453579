package lib.base.core.rx;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduling for Singles: the work runs on the io scheduler and the result arrives on the main
 * thread.
 */
public class RxUtils {

    public static <T> Single<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Single<T> schedule(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> SingleTransformer<T, T> applySchedulers() {
        return upstream -> applySchedulers(upstream);
    }

    /** Returns the Single as it is; the callers pick their own schedulers after it. */
    public static <T> Single<T> wrap(Single<T> single) {
        return single;
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
