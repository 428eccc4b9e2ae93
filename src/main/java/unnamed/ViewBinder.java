package unnamed;

import com.bumptech.glide.RequestManager;

/**
 * An app-wide binding of the component (id 25) holding the application's Glide request manager;
 * nothing in the app asks for it.
 */
public final class ViewBinder {
    /**
     * Starts null. Nothing in this class assigns it.
     */
    public RequestManager applicationHolder;
}
