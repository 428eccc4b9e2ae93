/*
 * Returns the shared serializer held in k1.a.
 */
package com.vungle.ads.internal.model;

import unnamed.ObjectSerializer;

public final class l1 {
   public final ObjectSerializer serializer() {
      return k1.a;
   }
}
