// Stand-in for the Ads SDK's OnInitializationCompleteListener: a = onInitializationComplete.
package d.e.b.a.a.x;

public interface c_2 {
    /** onInitializationComplete(InitializationStatus) */
    void a(b_2 status);
}
