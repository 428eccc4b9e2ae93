package unnamed;

public final class DaoHolder {
    public final MultiAdapter cache;
    public final Repository store;

    public DaoHolder(Repository rd) {
        this.store = rd;
        // Each holder builds its own adapter from fixed action and callback instances.
        this.cache = new MultiAdapter(new RoomDaoAction(2), new DaoCallback(1));
    }
}
