/*
 * Drives a timed pass over the apps stored in RunningAppManager. startLoading builds an Observable
 * whose emitter, run on an io thread by emitProgress, sends each index and then sleeps. The
 * observer runs on the main thread and turns each index into a counter plus app name on textEvent.
 * On completion it posts the app count on progressEvent. The subscription is kept in
 * loadingDisposable so that onCleared can stop a run still in progress.
 */
package aldenix.freewifi.spinnertools.ui.junk.batterysaver.progress;

import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import base.util.core.Logger;
import app.boost.model.AppItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import booster.core.app.feature.module.battery.RunningAppManager;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.SingleLiveEvent;

public class BatterySaverProgressViewModel extends AndroidViewModel {
    public SingleLiveEvent<Integer> progressEvent;
    public SingleLiveEvent<Pair<String, String>> textEvent;
    private Disposable loadingDisposable;

    public BatterySaverProgressViewModel(@NonNull Application application) {
        super(application);
        progressEvent = new SingleLiveEvent<>();
        textEvent = new SingleLiveEvent<>();
    }

    /**
     * Checks for disposal before each item, so once disposed the loop ends at the next step
     * without calling onComplete; a sleep already under way still finishes.
     */
    private void emitProgress(List<AppItem> apps, long sleepInterval, ObservableEmitter<Integer> emitter) throws Exception {
        for (int i = 0; i < apps.size(); i++) {
            if (emitter.isDisposed()) {
                return;
            }
            AppItem item = apps.get(i);
            logPackage(item.getPackageName());
            emitter.onNext(i);
            SystemClock.sleep(sleepInterval);
        }
        emitter.onComplete();
    }

    public SingleLiveEvent<Integer> getProgressEvent() {
        return progressEvent;
    }

    public SingleLiveEvent<Pair<String, String>> getTextEvent() {
        return textEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (loadingDisposable != null) {
            loadingDisposable.dispose();
        }
    }

    /**
     * Writes each package name to Logger as its step is reached.
     */
    public final void logPackage(String packages) {
        Logger.log(packages);
    }

    public void startLoading() {
        List<AppItem> apps = RunningAppManager.getInstance().getApps();
        // spread the whole run over about five seconds
        long interval = 5000L / apps.size();
        // Each step waits the interval after it emits; for example, 4 apps give 1250 ms per step,
        // so the whole run lasts about 5 s.
        Observable.create(
                (ObservableEmitter<Integer> emitter) -> emitProgress(apps, interval, emitter)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            public Disposable disposable;

            @Override
            public void onNext(final Integer index) {
                AppItem item = apps.get(index);
                // The index is zero-based, so the first app of a four-app list shows as 1/4.
                String progressText = (index + 1) + "/" + apps.size();
                textEvent.setValue(new Pair<>(progressText, item.getAppName()));
            }

            @Override
            public void onComplete() {
                // Posts the total, which the fragment takes as the signal to leave the progress
                // screen.
                progressEvent.setValue(apps.size());
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                disposable.dispose();
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
                // Saving the handle here lets onCleared cancel the run from outside the observer.
                BatterySaverProgressViewModel.this.loadingDisposable = d;
            }
        });
    }
}
