/*
 * Supplies a value from FirebaseSessionsComponent.MainModule.Companion for the stored context on
 * each invoke: kind 0 calls a, and any other kind calls b.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.sessions.FirebaseSessionsComponent;

public final class SessionsModuleProvider implements NoArgFunction {

    public final int kind;

    public final Context context;

    public SessionsModuleProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                return FirebaseSessionsComponent.MainModule.Companion.a(context);
            default:
                return FirebaseSessionsComponent.MainModule.Companion.b(context);
        }
    }
}
