package com.android.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handler whose message queue holds posted runnables and the callback only weakly. This object
 * keeps them strongly until they run or are removed, so a pending message does not keep its owner
 * (an activity, fragment or view that holds this handler) alive.
 */
public class WeakHandler {
    /**
     * Kept here so that the queue's weak reference stays valid while this handler lives.
     */
    private final Handler.Callback callback;
    private final ExecHandler handler;
    private final List<Runnable> pending = new ArrayList<>();

    /**
     * Runs on the calling thread's looper, or the main looper when the calling thread has none.
     */
    public WeakHandler() {
        this.callback = null;
        Looper looper = Looper.myLooper();
        this.handler = new ExecHandler(looper != null ? looper : Looper.getMainLooper(), null);
    }

    public WeakHandler(@NonNull Looper looper, @Nullable Handler.Callback callback) {
        this.callback = callback;
        this.handler = new ExecHandler(looper, callback);
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postDelayed(@NonNull Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * A null token removes every pending runnable and message.
     */
    public final void removeCallbacksAndMessages(@Nullable Object token) {
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (pending) {
                pending.clear();
            }
        }
    }

    private WeakRunnable wrap(Runnable r) {
        synchronized (pending) {
            pending.add(r);
        }
        return new WeakRunnable(r, pending);
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> delegate;
        private final WeakReference<List<Runnable>> owner;

        WeakRunnable(Runnable delegate, List<Runnable> owner) {
            this.delegate = new WeakReference<>(delegate);
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            Runnable r = delegate.get();
            List<Runnable> list = owner.get();
            if (r == null || list == null) {
                return;
            }
            boolean stillPending;
            synchronized (list) {
                stillPending = list.remove(r);
            }
            // A runnable removed by removeCallbacksAndMessages(null) in the meantime does not run.
            if (stillPending) {
                r.run();
            }
        }
    }

    private static final class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        ExecHandler(Looper looper, Handler.Callback callback) {
            super(looper);
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            Handler.Callback cb = callback.get();
            if (cb != null) {
                cb.handleMessage(msg);
            }
        }
    }
}
