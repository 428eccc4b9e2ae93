// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** A panel whose controller pages through the playback screens. */
public abstract class PlaybackPanel {
    public Controller controller;

    public abstract static class Controller {
        public Pager pager;
    }

    public interface Pager {
        void setCurrentPage(int page);
    }
}
