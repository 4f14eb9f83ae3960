package support.text.log.builder;

/**
 * Small StringBuilder helpers for log and path texts. The several names of each form are the names
 * the callers use.
 */
public final class LogMessage {
    private LogMessage() {
    }

    public static StringBuilder newBuilder(String text) {
        // A null text appends the four characters "null".
        return new StringBuilder().append(text);
    }

    public static StringBuilder start(String text) {
        return newBuilder(text);
    }

    public static StringBuilder buildMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder of(String text) {
        return newBuilder(text);
    }

    /** Appends the two texts to the builder and returns the whole text. */
    public static String join(StringBuilder builder, String first, String second) {
        // Appends to the given builder, so the caller's builder keeps both texts afterwards.
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return join(builder, first, second);
    }

    public static String concat(String first, String second) {
        // The empty second text makes this first + second. A null text becomes "null".
        return join(newBuilder(first), second, "");
    }
}
