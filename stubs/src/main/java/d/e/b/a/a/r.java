// Stand-in for the Ads SDK's VideoController: keeps the video lifecycle callbacks; the placeholder ads have no video.
package d.e.b.a.a;

public final class r {
    private a_2 callbacks;

    /** setVideoLifecycleCallbacks */
    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** VideoController.VideoLifecycleCallbacks */
    public abstract static class a_2 {
        /** onVideoEnd() */
        public void a() {
        }
    }
}
