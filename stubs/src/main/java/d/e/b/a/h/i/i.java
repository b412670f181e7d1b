// Stand-in for Play services' RuntimeRemoteException: a RemoteException rethrown unchecked.
package d.e.b.a.h.i;

import android.os.RemoteException;

public final class i extends RuntimeException {
    public i(RemoteException cause) {
        super(cause);
    }
}
