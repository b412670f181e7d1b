// Stand-in for AppCompatActivity under its renamed name: c.b.c.e_2 with getCompatBar() (getSupportActionBar).
package support.compat.app;

public class CompatActivity extends c.b.c.e_2 {
    private DecorAppBar compatBar;

    public AppBar getCompatBar() {
        if (compatBar == null) {
            compatBar = new DecorAppBar(this);
        }
        return compatBar;
    }
}
