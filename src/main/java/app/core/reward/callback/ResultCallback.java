/*
 * Turns every RxJava error into a RewardException before the subclass sees it. An HttpException
 * keeps its status as the code, so a 409 arrives as code 409. Any other throwable gets code -1.
 * The Disposable from onSubscribe is dropped, so this callback cannot cancel its call.
 */
package app.core.reward.callback;

import com.android.reward.netweork.exception.RewardException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Receives a reward call's result: onSuccess with the value, or onError with any failure as a RewardException.
 */
public abstract class ResultCallback<T> implements SingleObserver<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(RewardException error);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RewardException) {
            onError((RewardException) e);
        } else if (e instanceof HttpException) {
            onError(new RewardException(((HttpException) e).code(), e.getMessage(), e));
        } else {
            onError(new RewardException(-1, e.getMessage(), e));
        }
    }
}
