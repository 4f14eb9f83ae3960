/*
 * Stand-in for StateSinkImpl of the vendor's BraneTix power service client (served by no
 * registry): the receiver type StateSinkStub.onTransact hands the service's state and resource
 * events to. Nothing here constructs one; a subclass gives the BraneTixListener methods.
 */
package branetix.ipc;

import branetix.api.BraneTixListener;

public abstract class StateSinkImpl extends StateSinkStub implements BraneTixListener {
}
