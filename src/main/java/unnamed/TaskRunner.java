/*
 * Schedules delayed tasks from many named queues onto a shared thread pool, with a coordinator job
 * that picks the next due task and sleeps on this object's monitor until the earliest one is due.
 * A queue sits in the ready list while its first future task waits, and in the busy list while its
 * active task runs. takeNextTask and scheduleQueue call wait or notify, so callers must hold the
 * runner's lock; runTask also takes that lock around finishTask.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final TaskRunner INSTANCE;
    public static final Logger LOGGER;
    public final ExecutorBackend backend;
    /**
     * Absolute System.nanoTime value at which a waiting coordinator plans to wake; it is
     * meaningful only while coordinatorWaiting is true.
     */
    public long coordinatorWakeUpAt;
    public boolean coordinatorWaiting;
    /**
     * Queues whose active task is running right now.
     */
    public final ArrayList busyQueues;
    public final CoordinatorRunnable coordinatorTask;
    public int nextQueueName;
    /**
     * Queues with no running task and at least one future task; takeNextTask reads index 0 of
     * each, so an empty queue must not stay here.
     */
    public final ArrayList readyQueues;

    static {
        StringBuilder sb = new StringBuilder();
        String str = CommonUtils.threadNamePrefix;
        String nameFormat = HashUtils.concat(str, " TaskRunner", sb);
        final boolean daemon = true;
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(nameFormat, daemon);

        ExecutorBackend executorBackend = new ExecutorBackend(namedThreadFactory);
        INSTANCE = new TaskRunner(executorBackend);
        Logger logger = Logger.getLogger(TaskRunner.class.getName());
        LOGGER = logger;
    }

    public TaskRunner(ExecutorBackend backend) {
        this.backend = backend;
        this.nextQueueName = 10000;
        this.busyQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.coordinatorTask = new CoordinatorRunnable(this, 16);
    }

    // Runs the task under its own thread name and reports the result back to the runner.
    public static final void runTask(TaskRunner taskRunner, Task2 task) {
        byte[] bytes = CommonUtils.bytes;
        Thread currentThread = Thread.currentThread();
        String currentName = currentThread.getName();
        currentThread.setName(task.name);
        long delayNanos;
        try {
            // A throwing task finishes with -1, so it is not rescheduled; the thread name is
            // restored on both paths.
            delayNanos = task.runOnce();
        } catch (Throwable th) {
            synchronized (taskRunner) {
                taskRunner.finishTask(task, -1L);
            }
            currentThread.setName(currentName);
            throw th;
        }
        synchronized (taskRunner) {
            taskRunner.finishTask(task, delayNanos);
        }
        currentThread.setName(currentName);
    }

    public final void finishTask(Task2 task, long delayNanos) {
        byte[] bytes = CommonUtils.bytes;
        TaskQueue taskQueue = task.queue;
        // Only the queue's active task may finish; any other task reaches the failed check.
        if (taskQueue.activeTask == task) {
            // The cancel flag is read before it is cleared, so a cancel requested while the task
            // ran still stops the reschedule.
            boolean cancelActive = taskQueue.cancelActiveTask;
            taskQueue.cancelActiveTask = false;
            taskQueue.activeTask = null;
            this.busyQueues.remove(taskQueue);
            if (delayNanos != -1 && !cancelActive && !taskQueue.shutdown) {
                taskQueue.schedule(task, delayNanos, true);
            }
            // The queue returns to the ready list only if work is left, which keeps index 0 valid
            // for takeNextTask.
            if (!taskQueue.futureTasks.isEmpty()) {
                this.readyQueues.add(taskQueue);
                return;
            }
            return;
        }
        ErrorUtils.illegalState("Check failed.");
    }

    // Returns the next due task, or waits until the earliest scheduled one is due.
    public final Task2 takeNextTask() {
        byte[] bytes = CommonUtils.bytes;
        while (true) {
            ArrayList arrayList = this.readyQueues;
            if (arrayList.isEmpty()) {
                return null;
            }
            long nanoTime = System.nanoTime();
            int size = arrayList.size();
            long minDelayNanos = Long.MAX_VALUE;
            Task2 readyTask = null;
            boolean multipleReady = false;
            for (int i = 0; i < size; i++) {
                TaskQueue taskQueue = (TaskQueue) arrayList.get(i);
                Task2 candidate = (Task2) taskQueue.futureTasks.get(0);
                // Example: at time 100, a head due at 90 gives a delay of 0 and is ready, while
                // one due at 150 gives 50 and feeds the minimum.
                long delayNanos = Math.max(0L, candidate.nextRunNanos - nanoTime);
                if (delayNanos > 0) {
                    minDelayNanos = Math.min(delayNanos, minDelayNanos);
                } else {
                    if (readyTask != null) {
                        multipleReady = true;
                        // A second due task stops the scan; it only matters that more work exists,
                        // which starts another coordinator below.
                        break;
                    }
                    readyTask = candidate;
                }
            }
            if (readyTask != null) {
                byte[] bytes2 = CommonUtils.bytes;
                readyTask.nextRunNanos = -1L;
                TaskQueue taskQueue2 = readyTask.queue;
                taskQueue2.futureTasks.remove(readyTask);
                arrayList.remove(taskQueue2);
                taskQueue2.activeTask = readyTask;
                this.busyQueues.add(taskQueue2);
                // A fresh coordinator is started when a second task is already due, or when queues
                // remain and no coordinator is waiting to serve them.
                if (multipleReady || (!this.coordinatorWaiting && !arrayList.isEmpty())) {
                    CoordinatorRunnable coordinatorRunnable = this.coordinatorTask;
                    ExecutorBackend executorBackend = this.backend;
                    ((ThreadPoolExecutor) executorBackend.executor).execute(coordinatorRunnable);
                }
                return readyTask;
            }
            if (this.coordinatorWaiting) {
                // An existing sleeper is woken only if something now falls due before its planned
                // wake-up; this caller returns with nothing.
                if (minDelayNanos < this.coordinatorWakeUpAt - nanoTime) {
                    notify();
                }
                return null;
            }
            this.coordinatorWaiting = true;
            this.coordinatorWakeUpAt = nanoTime + minDelayNanos;
            try {
                long waitMillis = minDelayNanos / 1000000;
                // Example: 2,500,000 ns splits into 2 ms plus 500,000 ns for Object.wait.
                long waitNanos = minDelayNanos - (1000000 * waitMillis);
                if (waitMillis > 0 || minDelayNanos > 0) {
                    wait(waitMillis, (int) waitNanos);
                }
            } catch (InterruptedException unused) {
                // On interrupt, every busy and ready queue is cancelled, and ready queues left
                // without tasks are dropped.
                for (int i2 = this.busyQueues.size() - 1; -1 < i2; i2--) {
                    ((TaskQueue) this.busyQueues.get(i2)).cancelAll();
                }
                for (int i3 = arrayList.size() - 1; -1 < i3; i3--) {
                    TaskQueue taskQueue3 = (TaskQueue) arrayList.get(i3);
                    taskQueue3.cancelAll();
                    if (taskQueue3.futureTasks.isEmpty()) {
                        arrayList.remove(i3);
                    }
                }
            } finally {
                this.coordinatorWaiting = false;
            }
        }
    }

    public final void scheduleQueue(TaskQueue taskQueue) {
        byte[] bytes = CommonUtils.bytes;
        // A queue with a running task is left alone; finishTask re-adds it when that task ends.
        if (taskQueue.activeTask == null) {
            if (!taskQueue.futureTasks.isEmpty()) {
                ArrayList arrayList = this.readyQueues;
                if (!arrayList.contains(taskQueue)) {
                    arrayList.add(taskQueue);
                }
            } else {
                this.readyQueues.remove(taskQueue);
            }
        }
        // The coordinator is then started on the pool if none is sleeping, or the sleeper is woken
        // to recompute its wait.
        if (!this.coordinatorWaiting) {
            CoordinatorRunnable coordinatorRunnable = this.coordinatorTask;
            ExecutorBackend executorBackend = this.backend;
            ((ThreadPoolExecutor) executorBackend.executor).execute(coordinatorRunnable);
        } else {
            notify();
        }
    }

    public final TaskQueue newQueue() {
        int i;
        // The counter, which starts at 10000, is bumped under the lock so two callers never get
        // the same number.
        synchronized (this) {
            i = this.nextQueueName;
            this.nextQueueName = i + 1;
        }
        return new TaskQueue(this, HashCodes.prefixed(i, "Q"));
    }
}
