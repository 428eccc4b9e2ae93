/*
 * Lazily created process-wide singleton that owns a MemoryStore, alongside a shared default
 * Options.
 */
package unnamed;

public final class SharedState extends ResultUtils {

    public static volatile SharedState instance = null;
    public static final Options defaultOptions = new Options(0);
    public final MemoryStore store = new MemoryStore();

    public SharedState() {
        super(0);
    }

    public static SharedState getInstance() {
        if (instance != null) {
            return instance;
        }

        // Double-checked locking: the volatile field lets other threads see a fully built
        // instance.
        synchronized (SharedState.class) {
            if (instance == null) {
                instance = new SharedState();
            }
        }

        return instance;
    }
}
