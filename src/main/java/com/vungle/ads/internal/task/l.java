/*
 * Deferred supplier that fetches the network r service from the ServiceLocator for the stored
 * context; m uses it to reach that service lazily.
 */
package com.vungle.ads.internal.task;

import android.content.Context;

import com.vungle.ads.internal.ServiceLocator;

import unnamed.Lambda;
import unnamed.ResultSupplier;

public final class l extends Lambda implements ResultSupplier {
  public final Context a;

  public l(Context context) {
      super(0);
      this.a = context;
   }

  @Override
  public final Object invoke() {
      return ServiceLocator.d.a(a).getService(com.vungle.ads.internal.network.r.class);
   }
}
