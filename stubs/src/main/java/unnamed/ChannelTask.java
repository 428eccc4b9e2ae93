// Stand-in for a library internal that the decompiled unnamed/DispatchLambda names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Answers the all-files request of a fragment, picked by kind. */
public class ChannelTask implements Function2<Intent, String, Unit> {
    public final Object scope;
    public final Object fragment;
    public final int kind;

    public ChannelTask(Object scope, Object fragment, int kind) {
        this.scope = scope;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Intent intent, String action) {
        return Unit.INSTANCE;
    }
}
