// Stand-in for Play services' LocationSettingsRequest: keeps the requests and flags.
package d.e.b.a.g;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the request list and ignores the config argument.
 */
public final class f {
    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public f(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object config) {
        this.requests = new ArrayList<>(requests);
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
