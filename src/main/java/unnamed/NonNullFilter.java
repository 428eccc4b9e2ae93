/*
 * Filter condition: kind 0 accepts map entries with a non-null key, and any other kind accepts
 * non-null objects cast to String.
 */
package unnamed;

import java.util.Map;

public final class NonNullFilter implements Condition {
   public final int kind;

   public NonNullFilter(int kind) {
      this.kind = kind;
   }

   @Override
public final boolean apply(Object obj) {
      switch(this.kind) {
         case 0:
            return ((Map.Entry)obj).getKey() != null;
         default:
            return (String)obj != null;
      }
   }
}
