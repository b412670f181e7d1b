// Stand-in for the Ads SDK's AdListener: empty callbacks the app overrides.
package d.e.b.a.a;

public abstract class c_2 {
    /** onAdLoaded() */
    public void A() {
    }

    /** onAdFailedToLoad(errorCode) */
    public void u(int errorCode) {
    }

    /** onAdClosed() */
    public void q() {
    }

    /** onAdClicked() */
    public void j() {
    }

    /** onAdLeftApplication() */
    public void z() {
    }

    /** onAdOpened() */
    public void B() {
    }
}
