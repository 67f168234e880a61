/*
 * Wraps a ThreadPoolExecutor fed by a priority queue. It is reachable as a lazily created shared
 * instance with 4 core and 8 maximum threads, or built with other counts through the public
 * constructor. Task is a Runnable marker, and TaskPriority lists levels 0 to 3.
 */
package com.valrevel.win.flash.util;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    private ThreadPoolExecutor executor = null;
    private PriorityBlockingQueue<Runnable> taskQueue = null;

    private static TaskManager instance = null;

    public static TaskManager getInstance() {
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both saw null from each building an instance.
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager(4, 8);
                }
            }
        }
        return instance;
    }

    public TaskManager(int coreCount,int maxCount){
        taskQueue = new PriorityBlockingQueue<Runnable>();
        // Threads above the core count stop after 30 idle seconds, and DiscardPolicy drops
        // rejected tasks, such as ones arriving after shutdown, without throwing.
        executor = new ThreadPoolExecutor(
                coreCount,
                maxCount,
                30,
                TimeUnit.SECONDS,
                taskQueue,
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy()
        );
    }

    public void submit(Task task){
    }

    public void submit(Task task,int timeOut){

    }

    public void reset(){

    }

    public void shutdown(){
        // Tasks already queued still run, but new ones are rejected and, under DiscardPolicy,
        // silently dropped.
        executor.shutdown();
    }

    public interface Task extends Runnable{

    }

    public enum TaskPriority{
        LOW(0),
        NORMAL(1),
        HIGH(2),
        FORCE_RUN(3);

        public int priority;

        TaskPriority(int priority){
            this.priority = priority;
        }
    }
}
