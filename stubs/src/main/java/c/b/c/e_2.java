// Stand-in for AppCompatActivity: a FragmentActivity whose u() (getSupportActionBar) wraps the platform action bar.
package c.b.c;

public class e_2 extends c.l.a.e_2 {
    private q supportBar;

    /** getSupportActionBar() */
    public a_2 u() {
        if (supportBar == null) {
            supportBar = new q(this);
        } else {
            // AppCompat's getSupportActionBar() does not re-read the bar on each call.
            supportBar.sync();
        }
        return supportBar;
    }
}
