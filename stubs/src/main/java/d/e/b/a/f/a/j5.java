// Stand-in for the Ads SDK's internal UnifiedNativeAd: a blank placeholder ad with empty assets, no network.
package d.e.b.a.f.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public class j5 extends d.e.b.a.a.u.k {
    /** the native-ad delegate */
    public final Delegate a = new Delegate();
    /** the icon image; the placeholder has none */
    public Image c;
    private final d.e.b.a.a.r videoController = new d.e.b.a.a.r();

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public Double d() {
        return null;
    }

    @Override
    public d.e.b.a.a.r e() {
        return videoController;
    }

    public static class Delegate {
        private boolean destroyed;

        public void destroy() throws RemoteException {
            destroyed = true;
        }

        /** getHeadline() */
        public String b() throws RemoteException {
            if (destroyed) {
                throw new RemoteException("ad destroyed");
            }
            return null;
        }
    }

    /** NativeAd.Image */
    public static class Image {
        public final Drawable b;

        public Image(Drawable drawable) {
            b = drawable;
        }
    }
}
