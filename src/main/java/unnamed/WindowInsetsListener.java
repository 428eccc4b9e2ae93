package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/** A window insets listener (ViewCompat.setOnApplyWindowInsetsListener). */
public interface WindowInsetsListener extends OnApplyWindowInsetsListener {
}
