package unnamed;

/**
 * Something whose ongoing nested scroll can be stopped.
 */
public interface NestedScrollStopper {
    void stopNestedScroll();
}
