/*
 * Keeps pending jobs, each with an uptime due time. a(f) queues a job at now plus its delay, and
 * if the job asks for it, first drops queued jobs that share its tag. a() then sends every due job
 * to the executor and posts runnable e on the main-thread handler for the earliest remaining due
 * time. Field f remembers the currently posted wakeup so the same time is not posted twice. Both
 * methods are synchronized on this instance.
 */
package com.vungle.ads.internal.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vungle.ads.internal.util.t;
import com.vungle.ads.internal.util.u;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import unnamed.Intrinsics;

public final class s implements h {
   public final e a;
   public final Executor b;
   public final n c;
   /**
    * Uptime of the wakeup currently posted; Long.MAX_VALUE means none is pending.
    */
   public long f;
   /**
    * Copy-on-write iteration walks a snapshot, so removing entries inside the loops does not
    * disturb iteration.
    */
   public final CopyOnWriteArrayList<q> d;
   public final r e;
   /**
    * Log tag, also used as the token when posting to the handler.
    */
   public static final String h;
   public static final Handler g;

   public s(e jobStore, com.vungle.ads.internal.executor.j executor, i callback) {
      jobStore.getClass();
      executor.getClass();
      this.a = jobStore;
      this.b = executor;
      this.c = callback;
      this.f = Long.MAX_VALUE;
      this.d = new CopyOnWriteArrayList<>();
      // r receives only a weak reference to this scheduler.
      this.e = new r(new WeakReference<>(this));
   }

   public final synchronized void a(f job) {
      job.getClass();
      f pendingJob = job.a();
      // If job.a() returns null, nothing is queued and no scheduling pass runs.
      if (pendingJob != null) {
         String jobTag = pendingJob.d();
         long delay = pendingJob.b();
         pendingJob.g();
         if (pendingJob.f()) {
            // drop pending jobs with the same tag
            for (q queued : d) {
               f queuedJob = queued.a();
               String queuedTag;
               if (queuedJob != null) {
                  queuedTag = queuedJob.d();
               } else {
                  queuedTag = null;
               }

               // areEqual also matches two null tags, so a null-tagged job replaces queued entries
               // whose job or tag is null.
               if (Intrinsics.areEqual(queuedTag, jobTag)) {
                  boolean loggingEnabled = u.a;
                  String logTag = s.h;
                  logTag.getClass();
                  t.a(logTag, "replacing pending job with new " + jobTag);
                  d.remove(queued);
               }
            }
         }

         // Example: uptime 1000 with delay 500 gives a due time of 1500; a delay of 0 makes the
         // job due on the pass below.
         d.add(new q(SystemClock.uptimeMillis() + delay, pendingJob));
         a();
      }
   }

   // runs due jobs and schedules a wakeup for the earliest remaining one
   public final synchronized void a() {
      long now = SystemClock.uptimeMillis();
      long nextTime = Long.MAX_VALUE;

      for (q queued : d) {
         long runAt = queued.a;
         // Due entries are removed and their jobs sent to the executor wrapped in g with the job
         // store, this scheduler and the callback; entries with a null job are simply dropped.
         if (now >= runAt) {
            d.remove(queued);
            f dueJob = queued.b;
            if (dueJob != null) {
               b.execute(new g(dueJob, a, this, this.c));
            }
            continue;
         }
         nextTime = Math.min(nextTime, runAt);
      }

      // Reposts only when the earliest time changed: with f at 1500, a new earliest of 1500 leaves
      // the posted wakeup alone, while 1200 removes it and posts one at 1200.
      if (nextTime != Long.MAX_VALUE && nextTime != f) {
         Handler handler = s.g;
         handler.removeCallbacks(e);
         handler.postAtTime(e, h, nextTime);
      }

      // f becomes Long.MAX_VALUE when nothing remains queued, so the next queued job always posts
      // a fresh wakeup.
      f = nextTime;
   }

   static {
      h = "s";
      // Wakeups run on the main looper, whatever thread queued the job.
      g = new Handler(Looper.getMainLooper());
   }
}
