/*
 * Hands callers the androidx Lifecycle of whatever object implements it.
 */
package unnamed;

public interface LifecycleOwner {

    public androidx.lifecycle.Lifecycle getLifecycle();
}
