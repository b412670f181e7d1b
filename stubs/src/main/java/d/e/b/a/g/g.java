// Stand-in for Play services' LocationSettingsResult: the status (a) of a settings check.
package d.e.b.a.g;

import com.google.android.gms.common.api.Status;

public final class g implements d.e.b.a.c.n.h {
    /** mStatus */
    public final Status a;

    public g(Status status) {
        a = status;
    }
}
