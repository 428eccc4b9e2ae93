/*
 * Returns the wrapped Worker's doWork result for kind 0 and its getForegroundInfo result for any
 * other kind, running either call on the invoking thread.
 */
package unnamed;

import androidx.work.Worker;

public final class WorkerCallable implements ResultSupplier {
    public final int kind;
    public final Worker worker;

    public WorkerCallable(Worker worker, int i) {
        this.kind = i;
        this.worker = worker;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.worker.doWork();
            default:
                return this.worker.getForegroundInfo();
        }
    }
}
