/*
 * Exposes StandardCharsets.UTF_8 under a deprecated alias that a static initializer sets.
 */
package app.stream.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetConstants {
    @Deprecated
    public static final Charset UTF_8;

    static {
        UTF_8 = StandardCharsets.UTF_8;
    }
}
