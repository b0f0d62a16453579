package com.toolkit.base.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads: a shared pool for io work and one thread that runs database work in order.
 * {@link #execute(Runnable)} runs on the io pool.
 */
public class TaskExecutor implements Executor {

    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static Executor getIoExecutor() {
        return IO_EXECUTOR;
    }

    public static Executor getDbExecutor() {
        return DB_EXECUTOR;
    }

    @Override
    public void execute(Runnable runnable) {
        IO_EXECUTOR.execute(runnable);
    }
}
