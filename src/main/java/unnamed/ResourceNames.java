package unnamed;

/**
 * Starts resource names that a number completes, such as "ad" + 5 for the drawable ad5.
 */
public final class ResourceNames {
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newStringBuilder(String prefix) {
        return newBuilder(prefix);
    }
}
