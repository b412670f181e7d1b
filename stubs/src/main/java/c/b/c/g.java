// Stand-in for AppCompat's AppCompatDelegate: the calls a host activity forwards to it.
package c.b.c;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class g {
    /** addContentView */
    public abstract void c(View view, ViewGroup.LayoutParams params);

    /** getMenuInflater() */
    public abstract MenuInflater g();

    /** getSupportActionBar() */
    public abstract a_2 h();

    /** installViewFactory() */
    public abstract void i();

    /** invalidateOptionsMenu() */
    public abstract void j();

    /** onConfigurationChanged */
    public abstract void k(Configuration newConfig);

    /** onCreate */
    public abstract void l(Bundle savedInstanceState);

    /** onDestroy */
    public abstract void m();

    /** onPostCreate */
    public abstract void n(Bundle savedInstanceState);

    /** onPostResume */
    public abstract void o();

    /** onStop */
    public abstract void r();

    /** setContentView(int) */
    public abstract void u(int layoutResId);

    /** setContentView(View) */
    public abstract void v(View view);

    /** setContentView(View, LayoutParams) */
    public abstract void w(View view, ViewGroup.LayoutParams params);

    /** setTitle */
    public abstract void y(CharSequence title);
}
