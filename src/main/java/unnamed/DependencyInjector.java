package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Implemented by the activity component (a screen casts its component to it). The static calls
 * that screens make right after super.onCreate lay the activity out edge to edge, under
 * transparent system bars; each screen pads its root by the insets itself.
 */
public interface DependencyInjector {

    /**
     * The four methods are interchangeable. Each only enables edge-to-edge on the given activity.
     */
    static void inject(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    static void setup(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    static void injectDependencies(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
