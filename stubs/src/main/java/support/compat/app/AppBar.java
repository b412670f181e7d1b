// Stand-in for AppCompat's ActionBar (renamed): the same type as c.b.c.a_2, with two named setters.
package support.compat.app;

public abstract class AppBar extends c.b.c.a_2 {
    public void setHomeAsUpEnabled(boolean showHomeAsUp) {
        c(showHomeAsUp);
    }

    public abstract void setShowHomeEnabled(boolean showHome);
}
