/*
 * Base task that orders itself by the priority returned from a(): higher values sort first, and a
 * non-j argument always sorts after this one.
 */
package com.vungle.ads.internal.task;

import unnamed.Intrinsics;

public abstract class j implements com.vungle.ads.internal.executor.h {
   public abstract int a();

   @Override
   public int compareTo(Object other) {
      other.getClass();
      if (other instanceof j) {
         int priority = this.a();
         // The arguments are reversed so ordering is descending: if this has 1 and other has 5,
         // the result is positive and other comes first.
         return Intrinsics.compare(((j) other).a(), priority);
      }
      return -1;
   }
}
