// Stand-in for AppCompat's ActionBar: the same type as c.b.c.a_2, with two named setters.
package androidx.appcompat.app;

public abstract class ActionBar extends c.b.c.a_2 {
    /**
     * This method has a body here that calls c, whereas in AppCompat it is abstract.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        c(showHomeAsUp);
    }

    public abstract void setDisplayShowHomeEnabled(boolean showHome);
}
