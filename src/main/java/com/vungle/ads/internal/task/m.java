/*
 * Job handler whose a() resolves the network r service through a lazy l supplier, calls its b(),
 * and returns 0.
 */
package com.vungle.ads.internal.task;

import android.content.Context;
import android.os.Bundle;

import com.vungle.ads.internal.util.PathProvider;

import unnamed.ArrayChecks;
import unnamed.LazyThreadSafetyMode;

public final class m implements d {
   public final Context a;

   public m(Context context, PathProvider pathProvider) {
      context.getClass();
      // pathProvider is only null-checked; it is not stored.
      pathProvider.getClass();
      this.a = context;
   }

   @Override
   public final int a(Bundle bundle, h runner) {
      bundle.getClass();
      runner.getClass();
      // A new lazy holder is built on each call, so the service lookup is repeated every time a
      // runs.
      l supplier = new l(this.a);
      ((com.vungle.ads.internal.network.r) ArrayChecks.lazy(LazyThreadSafetyMode.SYNCHRONIZED, supplier).getValue()).b();
      return 0;
   }
}
