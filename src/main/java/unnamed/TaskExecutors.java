/*
 * Holds one set of executors for the whole process: a cached thread pool, a single-thread
 * scheduler, and an executor that runs tasks inline on the calling thread. The inline executor
 * tracks nesting depth per thread and hands tasks to the pool once they are nested too deeply. The
 * pool is built by ExecutorFactory when the runtime name says Android, and by the standard
 * Executors otherwise.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class TaskExecutors {

    private static boolean isAndroidRuntime() {
        String runtime = System.getProperty("java.runtime.name");
        // A missing property counts as not Android. The match ignores case, using the US locale.
        return runtime == null ? false : runtime.toLowerCase(Locale.US).contains("android");
    }

    // Runs tasks inline until the per-thread nesting depth exceeds the limit, then hands them to the pool.
    static class DepthLimitedExecutor implements Executor {
        private static final int MAX_DEPTH = 15;
        /**
         * Each thread counts its own nesting, so depth on one thread never affects another.
         */
        private ThreadLocal<Integer> depth = new ThreadLocal<>();

        private DepthLimitedExecutor() {}

        private int increment() {
            Integer d = this.depth.get();
            if (d == null) {
                d = 0;
            }
            d = d + 1;
            this.depth.set(d);
            return d;
        }

        private int decrement() {
            Integer d = this.depth.get();
            if (d == null) {
                d = 0;
            }
            d = d - 1;
            if (d == 0) {
                // The entry is removed rather than stored as zero once the thread is back at the
                // outermost level.
                this.depth.remove();
            } else {
                this.depth.set(d);
            }
            return d;
        }

        @Override
        public void execute(Runnable r) {
            // Example: a task that keeps calling execute runs inline for calls 1 to 15. The 16th
            // nested call goes to the pool, which runs it on another thread.
            int d = increment();
            try {
                if (d > MAX_DEPTH) {
                    TaskExecutors.getPool().execute(r);
                } else {
                    r.run();
                }
            } finally {
                // Runs in finally so the depth goes back down even when the task throws.
                decrement();
            }
        }
    }

    private static final TaskExecutors instance = new TaskExecutors();
    private final ExecutorService pool;
    private final ScheduledExecutorService scheduler;
    private final Executor serialExecutor;

    public static ExecutorService getPool() {
        return instance.pool;
    }

    static ScheduledExecutorService getScheduler() {
        return instance.scheduler;
    }

    static Executor getSerialExecutor() {
        return instance.serialExecutor;
    }

    private TaskExecutors() {
        this.pool = !isAndroidRuntime() ? Executors.newCachedThreadPool() : ExecutorFactory.newCachedThreadPool();
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.serialExecutor = new DepthLimitedExecutor();
    }
}
