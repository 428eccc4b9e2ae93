/*
 * Resumes a suspended SuspendAction: invokeSuspend stores the resumed value, sets the top bit of
 * stateFlags and passes this object back into SuspendAction.execute with the host action.
 */
package unnamed;

public final class EbContinuation extends ContinuationWrapper {
   public ContinuationRef delegate;
   public String text;
   public String[] names;
   public int label;
   public int index;
   public Object result;
   public int stateFlags;
   public final SuspendAction host;

   public EbContinuation(SuspendAction host, ContinuationWrapper completion) {
      super(completion);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return SuspendAction.execute(this.host, null, 0, this);
   }
}
