// Stand-in for AppCompat's ActionBar: the one call the app makes, c = setDisplayHomeAsUpEnabled.
package c.b.c;

public abstract class a_2 {
    /** setDisplayHomeAsUpEnabled(boolean) */
    public abstract void c(boolean showHomeAsUp);
}
