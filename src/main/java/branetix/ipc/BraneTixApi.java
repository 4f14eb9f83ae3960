/*
 * Marker binder interface for the resource API; it declares no methods of its own.
 */
package branetix.ipc;

public interface BraneTixApi extends android.os.IInterface {
}
