// Stand-in for the Ads SDK's UnifiedNativeAd: the asset getters the app reads.
package d.e.b.a.a.u;

public abstract class k {
    /** getAdvertiser() */
    public abstract String a();

    /** getBody() */
    public abstract String b();

    /** getCallToAction() */
    public abstract String c();

    /** getStarRating() */
    public abstract Double d();

    /** getVideoController() */
    public abstract d.e.b.a.a.r e();

    /** OnUnifiedNativeAdLoadedListener */
    public interface a_2 {
        void g(k ad);
    }
}
