// Stand-in for Play services' MapView: a blank frame whose lifecycle helper (a) makes a stand-in map and calls map-ready callbacks.
package d.e.b.a.h;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends FrameLayout {
    /** the DeferredLifecycleHelper */
    public final b_2 a = new b_2();

    public c_2(Context context) {
        super(context);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public c_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** MapView's lifecycle helper: creates the delegate, then hands it the queued callbacks (i). */
    public static class b_2 extends d.e.b.a.d.a_2 {
        /**
         * Callbacks added after the delegate exists are never run here; the library's getMapAsync
         * hands them to the existing delegate.
         */
        public final List<e_2> i = new ArrayList<>();

        @Override
        protected d.e.b.a.d.c_2 createDelegate() {
            a_2 delegate = new a_2();
            for (e_2 callback : i) {
                try {
                    delegate.b.o0(new k(callback));
                } catch (RemoteException e) {
                    throw new d.e.b.a.h.i.i(e);
                }
            }
            i.clear();
            return delegate;
        }
    }

    /** MapView's delegate wrapper */
    public static class a_2 implements d.e.b.a.d.c_2 {
        /** IMapViewDelegate */
        public final MapViewDelegate b = new MapViewDelegate();

        /**
         * Nothing is drawn here; the library's delegate creates and resumes the rendered map in
         * these calls.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
        }

        @Override
        public void onResume() {
        }

        public static class MapViewDelegate {
            private final d.e.b.a.h.b_2 map = new d.e.b.a.h.b_2();

            /** getMapAsync: the callback runs on the main looper. */
            public void o0(k callback) throws RemoteException {
                new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
            }
        }
    }
}
