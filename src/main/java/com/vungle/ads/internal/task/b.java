/*
 * Deferred supplier that looks up the FilePreferences service from the ServiceLocator obtained for
 * the stored context when invoke is called.
 */
package com.vungle.ads.internal.task;

import android.content.Context;

import com.vungle.ads.internal.ServiceLocator;
import com.vungle.ads.internal.persistence.FilePreferences;

import unnamed.Lambda;
import unnamed.ResultSupplier;

public final class b extends Lambda implements ResultSupplier {
  public final Context a;

  public b(Context context) {
      super(0);
      this.a = context;
   }

  @Override
  public final Object invoke() {
      return ServiceLocator.d.a(a).getService(FilePreferences.class);
   }
}
