/*
 * Delivers a FontResult in one of two ways chosen by mode. Mode 0 passes it to the single
 * FontRequestCallback held as payload. Any other mode treats payload as a String key into
 * FontRequests.pendingReplies and passes the result to every consumer queued under that key.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingResultDispatcher implements ValueConsumer {
    public final int mode;
    public final Object payload;

    public PendingResultDispatcher(Object object, int mode) {
        this.mode = mode;
        this.payload = object;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object object) {
        int mode = this.mode;

        switch(mode) {
            case 0: {
                FontResult result = (FontResult)object;
                if(result == null) {
                    // A null result is replaced by a FontResult built with -3, so the callback
                    // always receives an object.
                    result = new FontResult(-3);
                }

                ((FontRequestCallback)this.payload).onResult(result);
                return;
            }
            default: {
                FontResult result = (FontResult)object;
                Object lock = FontRequests.lock;
                ArrayList payloadList;
                int index;
                // Lookup and removal happen together under FontRequests.lock, so only the first
                // delivery for a key finds the list. A later delivery, or one for a key never
                // queued, returns early.
                synchronized (lock) {
                    SimpleMap pending = FontRequests.pendingReplies;
                    payloadList = (ArrayList) pending.get(((String)payload));
                    if(payloadList == null) {
                        return;
                    }
                    pending.remove(((String)payload));
                    index = 0;
                }
                // Consumers run after the lock is released, in list order, and each gets the same
                // result object.
                while(index < payloadList.size()) {
                    ((ValueConsumer) payloadList.get(index))
                            .accept(result);
                    ++index;
                }
                return;
            }
        }
    }
}
