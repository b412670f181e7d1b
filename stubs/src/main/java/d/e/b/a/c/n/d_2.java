// Stand-in for Play services' GoogleApiClient: connects at once (no services to reach) and runs calls on the device itself.
package d.e.b.a.c.n;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    public final Context context;
    /** platform location listeners registered through this client, by the app's listener */
    public final Map<Object, android.location.LocationListener> locationListeners = new HashMap<>();
    private final List<b_2> connectionCallbacks;
    private final List<PendingResult> queued = new ArrayList<>();
    private boolean connected;

    d_2(Context context, List<b_2> connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    /** connect() */
    public void d() {
        if (connected) {
            return;
        }
        connected = true;
        // onConnected runs inside connect() here, before queued calls start; the library reports
        // it later, on the client's looper.
        for (b_2 callbacks : new ArrayList<>(connectionCallbacks)) {
            callbacks.G0(null);
        }
        List<PendingResult> waiting = new ArrayList<>(queued);
        queued.clear();
        for (PendingResult call : waiting) {
            call.start();
        }
    }

    /** disconnect(): location updates requested through this client stop. */
    public void e() {
        connected = false;
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (android.location.LocationListener listener : locationListeners.values()) {
            manager.removeUpdates(listener);
        }
        locationListeners.clear();
    }

    /** isConnected() */
    public boolean k() {
        return connected;
    }

    /** enqueue: runs now when connected, else once connected. */
    public <T extends PendingResult> T f(T call) {
        if (connected) {
            call.start();
        } else {
            queued.add(call);
        }
        return call;
    }

    /** execute: needs a connected client. */
    public <T extends PendingResult> T g(T call) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        call.start();
        return call;
    }

    /** GoogleApiClient.Builder */
    public static final class a_2 {
        private final Context context;
        private final List<b_2> connectionCallbacks = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** addApi */
        public a_2 a(Api api) {
            // The api is ignored, so build() here never fails; the library's build() throws when
            // no API was added.
            return this;
        }

        /** addConnectionCallbacks */
        public a_2 b(b_2 callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /** addOnConnectionFailedListener: the stand-in never fails to connect. */
        public a_2 c(c_2 listener) {
            return this;
        }

        /** build() */
        public d_2 d() {
            return new d_2(context, connectionCallbacks);
        }
    }

    /** ConnectionCallbacks */
    public interface b_2 {
        /** onConnected */
        void G0(Bundle connectionHint);

        /** onConnectionSuspended */
        void a0(int cause);
    }

    /** OnConnectionFailedListener */
    public interface c_2 {
        /** onConnectionFailed */
        void q0(d.e.b.a.c.b_2 result);
    }
}
