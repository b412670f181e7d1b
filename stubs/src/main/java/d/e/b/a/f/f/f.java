// Stand-in for Play services' IBitmapDescriptorFactory: E2 = fromResource.
package d.e.b.a.f.f;

import android.os.RemoteException;

public interface f {
    d.e.b.a.d.b_2 E2(int resourceId) throws RemoteException;
}
