// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;

public class ContextBackend {
    public ContextBackend(Context context, int kind) {
    }
}
