/*
 * Passes the context and receiver class unchanged to ReceiverComponent, adding no behaviour.
 */
package unnamed;

import android.content.Context;

public final class BroadcastReceiverWrapper extends ReceiverComponent {

    public BroadcastReceiverWrapper(Context context, Class receiverClass) {
        super(context, receiverClass);
    }
}
