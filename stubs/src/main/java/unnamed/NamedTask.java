// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.concurrent.Executor;

public class NamedTask {
    public NamedTask(Executor executor, String name, Object task, int kind) {
    }
}
