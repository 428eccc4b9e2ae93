/*
 * Defers one of several static calls as a Runnable. The constructor stores an integer selector and
 * two untyped operands, and run casts both operands to the chosen target's parameter types and
 * makes a single call. Selectors 0 to 6 each have their own target. Any other value takes the
 * default branch, whose casts throw ClassCastException if the operands are of other types.
 */
package unnamed;

import android.content.Context;

import com.vungle.ads.BidTokenCallback;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Fixed at construction, this alone decides which branch run takes; first and second must
     * match that branch's casts.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                com.vungle.ads.internal.load.c.a((com.vungle.ads.internal.load.g) first,
                        (com.vungle.ads.internal.model.b) second);
                return;
            case 1:
                com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) first, (PlatformCallback) second);
                return;
            case 2:
                com.mbridge.msdk.config.component.info.provider.subprovider.e.b((com.mbridge.msdk.config.component.info.provider.subprovider.e) first,
                        (com.mbridge.msdk.config.component.info.provider.listener.a) second);
                return;
            case 3:
                com.mbridge.msdk.config.component.info.provider.subprovider.e.a((com.mbridge.msdk.config.component.info.provider.subprovider.e) first,
                        (Context) second);
                return;
            case 4:
                com.vungle.ads.internal.load.i.a((com.vungle.ads.internal.load.j) first,
                        (Throwable) second);
                return;
            // This branch passes the String operand first and the setting object second, which is
            // the reverse of the field order.
            case 5: {
                com.mbridge.msdk.setting.i setting = (com.mbridge.msdk.setting.i) first;
                com.mbridge.msdk.setting.i.a((String) second,
                        setting);
                return;
            }
            case 6:
                com.vungle.ads.internal.util.p.a((String) first, (Invokable) second);
                return;
            default:
                com.vungle.ads.internal.z2.a((BidTokenCallback) first,
                        (Lazy) second);
                return;
        }
    }
}
