/*
 * Marker binder interface for the callback sink; it declares no methods.
 */
package branetix.ipc;

public interface StateSink extends android.os.IInterface {
}
