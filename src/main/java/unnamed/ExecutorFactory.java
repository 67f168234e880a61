/*
 * Creates the background executor, whose thread counts grow with the number of processors.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The task pool TaskExecutors uses on Android: sized by the processor count, its idle threads
 * ending after a second.
 */
final class ExecutorFactory {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    static ExecutorService newCachedThreadPool() {
        // With 4 processors there are 5 core and 9 maximum threads. Because the queue is
        // unbounded, tasks queue up rather than adding threads beyond the 5 core ones.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also end after one idle second, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
