/*
 * Groups the executors the app hands work to: disk, network and main-thread posting.
 */
package com.priverel.indiantoiletfinder.provider;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private final Executor diskIOExecutor;
    private final Executor networkIOExecutor;
    private final Executor mainThreadExecutor;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIOExecutor = diskIO;
        this.networkIOExecutor = networkIO;
        this.mainThreadExecutor = mainThread;
    }

    public AppExecutors() {
        // Disk tasks share one thread, so they run one at a time in submission order. Network
        // tasks get a pool of three threads.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public Executor getDiskIOExecutor() {
        return diskIOExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
