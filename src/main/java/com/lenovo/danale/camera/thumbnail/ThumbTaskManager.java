/*
 * Schedules thumbnail tasks through a small bounded priority queue and a fixed worker pool, shared
 * as one lazily built instance. Producers call put(), which on one background thread turns a
 * ThumbTaskProxy into a versioned task, drops it if an equal task is queued, and adds it to a
 * queue capped at five entries. Every queue access holds one lock, whose notEmpty condition wakes
 * the consumer. init() starts that consumer, which takes one task from the last end of the
 * priority order per run and hands it to the workers. Running ids stay listed until
 * removeFinishedTaskId clears them, and release() stops all threads and closes the bitmap cache.
 */
package com.lenovo.danale.camera.thumbnail;

import android.support.annotation.NonNull;
import android.util.Log;

import base.module.BaseApplication;

import com.lenovo.velravik.camera.thumbnail.alarm.GetAlarmThumbTaskVer1;
import com.lenovo.velravik.camera.thumbnail.alarm.GetAlarmThumbTaskVer2;
import com.lenovo.velravik.camera.thumbnail.alarm.GetAlarmThumbTaskVer3;
import com.lenovo.velravik.camera.thumbnail.alarm.GetAlarmThumbTaskVer4;
import com.lenovo.velravik.camera.thumbnail.alarm.ThumbTaskProxy;
import com.lenovo.danale.camera.thumbnail.queue.MinMaxPriorityQueue0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 该类是一个单例类，用于管理获得云存储警报缩略图的任务
 */

public class ThumbTaskManager {

    private static final String TAG = "ThumbTaskManager";
    private volatile static ThumbTaskManager thumbTaskManager;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // at least one worker thread, even on devices with one or two cores
    private static final int CORE_POOL_SIZE = Math.max(1, CPU_COUNT - 2);
    /**
     * Equal core and max sizes plus a SynchronousQueue mean no task waits inside the pool: once
     * every worker is busy, execute throws RejectedExecutionException, which submit handles by
     * re-queuing.
     */
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE;
    private static final long KEEP_ALIVE_SECONDS = 10L;

    /**
     * The queue is only touched while holding lock.
     */
    private MinMaxPriorityQueue0<ThumbTask> queue;
    private final Lock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    private ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named ThumbTaskThread#0, #1 and so on.
            return new Thread(r, "ThumbTaskThread#" + mCount.getAndIncrement());
        }
    };
    private ThreadPoolExecutor workThreadPool;
    private ScheduledThreadPoolExecutor takeThreadPool;
    private ExecutorService putThreadPool;
    /**
     * Holds ids handed to the worker pool and not yet reported finished; it is synchronized
     * because the take thread adds ids while other threads remove them.
     */
    private List<String> runningTaskIdList;

    private ThumbTaskManager() {
        queue = MinMaxPriorityQueue0.orderedBy(new Comparator<ThumbTask>() {
            @Override
            public int compare(ThumbTask o1, ThumbTask o2) {
                // Ascending by priority value: a task with priority 5 sorts after one with
                // priority 3.
                return (o1.getPriority() > o2.getPriority()) ? 1
                        : ((o1.getPriority() < o2.getPriority()) ? -1 : 0);
            }
        }).maximumSize(5).create();
        workThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), THREAD_FACTORY);
        takeThreadPool = new ScheduledThreadPoolExecutor(1);
        putThreadPool = Executors.newSingleThreadExecutor();
        runningTaskIdList = Collections.synchronizedList(new ArrayList<String>());

    }

    public static ThumbTaskManager getInstance() {
        if (thumbTaskManager == null) {
            synchronized (ThumbTaskManager.class) {
                if (thumbTaskManager == null) {
                    thumbTaskManager = new ThumbTaskManager();
                }
            }
        }
        return thumbTaskManager;
    }

    /**
     * Each call schedules another consumer loop, so it should run once.
     */
    public void init() {
        take();
    }

    /**
     * The proxy's version picks the task class; an unrecognized version gives null and nothing is
     * queued.
     */
    private ThumbTask getThumbTaskFromPushMsg(ThumbTaskProxy proxy) {
        if (proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver1) {
            return new GetAlarmThumbTaskVer1(BaseApplication.mContext, proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer1Param());
        } else if (proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver2) {
            return new GetAlarmThumbTaskVer2(BaseApplication.mContext, proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer2Param());
        } else if (proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver3) {
            return new GetAlarmThumbTaskVer3(BaseApplication.mContext, proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer3Param());
        } else if (proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver4) {
            return new GetAlarmThumbTaskVer4(BaseApplication.mContext, proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer4Param());
        }
        return null;
    }

    public void put(ThumbTaskProxy proxy) {
        //单线程异步处理，可以简单控制同步
        putThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                try {
                    ThumbTask task = getThumbTaskFromPushMsg(proxy);
                    if (task != null) {
                        // contains uses ThumbTask.equals, so a task with the same class and id is
                        // rejected even if its priority differs.
                        if (queue.contains(task)) {
                            Log.e(TAG, "队列里已有该任务，丢弃：" + task.getId());
                        } else {
                            //进入队列
                            Log.e(TAG, "任务进队列：" + task.getId());
                            enqueue(task);
                        }
                    }
                    // Signals whenever tasks are waiting, even if nothing was added; signal must
                    // be called while holding lock.
                    if (queue.size() > 0) {
                        notEmpty.signal();//只通知一个线程
                    }
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    private void enqueue(ThumbTask task) {
        // When the queue already holds five tasks, the returned task, if not null, is the one
        // pushed out.
        ThumbTask evictedTask = queue.evictSmallestIfFull(task);
        if (evictedTask != null) {
            Log.e(TAG, "任务被有界优先队列淘汰：" + task.getId());
        }
    }

    private void submit() {
        // A polled task whose id is still running is dropped here rather than re-queued.
        ThumbTask task = queue.pollLast();
        if (task != null && !runningTaskIdList.contains(task.getId())) {
            boolean hasExecute = true;
            try {
                workThreadPool.execute(task);
            } catch (RejectedExecutionException e) {
                Log.e(TAG, "线程池拒绝执行：" + task.getId());
                enqueue(task);
                hasExecute = false;
            }
            // The id is recorded only after the pool accepts the task; a rejected task is back in
            // the queue and is retried on a later run.
            if (hasExecute) {
                runningTaskIdList.add(task.getId());
            }
        }
    }

    private void take() {
        // Runs on the single take thread, starting 2 s after init and then 1 s after each run
        // ends, submitting at most one task per run.
        takeThreadPool.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                try {
                    // The loop guards against spurious wakeups; await releases lock while waiting
                    // so put can enqueue, and an interrupt is ignored and waiting resumes.
                    while (queue.size() <= 0) {
                        try {
                            notEmpty.await();
                        } catch (InterruptedException ignored) {
                        }
                    }
                    submit();
                } finally {
                    lock.unlock();
                }
            }
        }, 2, 1, TimeUnit.SECONDS);
    }

    public void release() {
        if (workThreadPool != null) {
            // shutdownNow interrupts running workers; each executor field is then nulled.
            workThreadPool.shutdownNow();
            workThreadPool = null;
        }
        if (putThreadPool != null) {
            putThreadPool.shutdownNow();
            putThreadPool = null;
        }
        if (takeThreadPool != null) {
            takeThreadPool.shutdownNow();
            takeThreadPool = null;
        }
        BitmapLoader.getInstance(BaseApplication.mContext).close();
    }

    /**
     * Finished tasks must report their id here; until then submit drops any polled task with the
     * same id.
     */
    public void removeFinishedTaskId(String taskId) {
        runningTaskIdList.remove(taskId);
    }
}
