package com.base.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, for posting work to the main thread.
 */
public class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler get() {
        return HANDLER;
    }
}
