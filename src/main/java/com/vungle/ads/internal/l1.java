/*
 * Lazily supplies an f1 built from the stored context; each invoke call creates a new instance.
 */
package com.vungle.ads.internal;

import android.content.Context;

import unnamed.Lambda;
import unnamed.ResultSupplier;

public final class l1 extends Lambda implements ResultSupplier {
  public final Context a;

  public l1(Context context) {
      super(0);
      this.a = context;
   }

  @Override
  public final Object invoke() {
      return new f1(a);
   }
}
