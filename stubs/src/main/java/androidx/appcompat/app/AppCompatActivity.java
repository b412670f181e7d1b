// Stand-in for AppCompatActivity: c.b.c.e_2 with getSupportActionBar().
package androidx.appcompat.app;

public class AppCompatActivity extends c.b.c.e_2 {
    private WindowDecorActionBar supportActionBar;

    public ActionBar getSupportActionBar() {
        // This never gives null here, whereas AppCompat returns null when the theme has no action
        // bar.
        if (supportActionBar == null) {
            supportActionBar = new WindowDecorActionBar(this);
        }
        return supportActionBar;
    }
}
