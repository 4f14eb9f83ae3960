/*
 * Stand-in for the obfuscated write error "a.b.a.a.b" of the message runtime (nano's
 * OutOfSpaceException and other write failures).
 */
package a.b.a.a;

import java.io.IOException;

public class b_2 extends IOException {
    public b_2(Throwable cause) {
        super(cause);
    }
}
