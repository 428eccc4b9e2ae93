/*
 * Queues submitted tasks in an ArrayDeque and hands them one at a time to a wrapped executor.
 * execute wraps each Runnable in a mode-specific runnable that also receives this executor, adds
 * it under the lock and calls scheduleNext only when no task is active. scheduleNext polls the
 * next wrapper, records it in active and passes it on. When the queue is empty, active becomes
 * null, so the next execute starts a new run.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one after another on the wrapped executor.
 */
public final class SerialExecutor implements Executor {

    public final ArrayDeque tasks;
    public Runnable active;
    public final Object lock;
    /**
     * 0 and 1 select the wrapper type and locking in scheduleNext; any other value takes the
     * default branches.
     */
    public final int mode;
    public final Executor executor;

    /**
     * All three branches set up the same fields.
     */
    public SerialExecutor(Executor executor, int mode){
        this.mode = mode;
        switch (mode){
            case 0: {
                this.executor = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
            }
            case 1: {
                this.executor = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
            }
            default: {
                this.executor = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
            }
        }
    }

    /**
     * Mode 0 takes no lock here; when called from execute, the lock is already held.
     */
    public final void scheduleNext() {
        switch (mode){
            case 0: {
                // Becomes null once the queue is empty, which lets the next execute restart
                // scheduling.
                this.active = (Runnable) this.tasks.poll();
                Runnable next = this.active;
                if (next != null) {
                    this.executor.execute(next);
                }
                break;
            }
            case 1: {
                synchronized (this.lock) {
                    Object obj = this.tasks.poll();
                    this.active = (Runnable) obj;
                    if (obj != null) {
                        this.executor.execute(this.active);
                    }
                }
                break;
            }
            default: {
                // The default branch casts the executor to TaskExecutor, so a non-TaskExecutor
                // passed with a mode other than 0 or 1 throws ClassCastException here.
                synchronized (this.lock) {
                    Runnable command = (Runnable) this.tasks.poll();
                    this.active = command;
                    if (command != null) {
                        ((TaskExecutor) this.executor).execute(command);
                    }
                }
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode){
            case 0: {
                synchronized (this.lock) {
                    ArrayDeque task = this.tasks;
                    task.add(new MultiTaskRunnable(14, this, runnable));
                    // Starts scheduling only when idle; otherwise the task waits in the queue.
                    if (active == null) {
                        this.scheduleNext();
                    }
                }
                break;
            }
            case 1: {
                synchronized (lock) {
                    tasks.offer(new MultiTaskRunnable2(17, runnable, this));
                    if (active == null) {
                        scheduleNext();
                    }
                }
                break;
            }
            default: {
                synchronized (this.lock) {
                    this.tasks.add(new TimerTick(2, this, runnable));
                    if (active == null) {
                        this.scheduleNext();
                    }
                }
            }
        }
    }

    /**
     * Sets mode 2 so the default branches run, and the TaskExecutor parameter matches the cast in
     * scheduleNext.
     */
    public SerialExecutor(TaskExecutor executor) {
        this.mode = 2;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.executor = executor;
    }
}
