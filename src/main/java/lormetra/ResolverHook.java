package lormetra;

/**
 * Marker interface with a shared empty default instance.
 */
public interface ResolverHook {

    /**
     * Shared instance; the interface declares no methods to implement.
     */
    ResolverHook DEFAULT = new ResolverHook() {
    };

}
