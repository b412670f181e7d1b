// Stand-in for AppCompat's AppCompatDelegateImpl: works on the host activity's Window, never on the host's own overrides.
package c.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class h extends g {
    private final Activity activity;
    private MenuInflater menuInflater;
    private q actionBar;

    /** (context, window, AppCompatCallback, host); window and callback may be null. */
    public h(Context context, Window window, Object callback, Object host) {
        // The window and callback are ignored, unlike AppCompat's delegate, which works on the
        // window it is given; here the host's window is always read.
        activity = (Activity) host;
    }

    private Window window() {
        return activity.getWindow();
    }

    @Override
    public void c(View view, ViewGroup.LayoutParams params) {
        window().addContentView(view, params);
    }

    @Override
    public MenuInflater g() {
        if (menuInflater == null) {
            menuInflater = new MenuInflater(activity);
        }
        return menuInflater;
    }

    @Override
    public a_2 h() {
        if (actionBar == null) {
            actionBar = new q(activity);
        }
        return actionBar;
    }

    /**
     * Does nothing, unlike AppCompat, which sets a LayoutInflater factory that swaps platform
     * widgets for AppCompat ones.
     */
    @Override
    public void i() {
    }

    @Override
    public void j() {
        window().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void k(Configuration newConfig) {
    }

    @Override
    public void l(Bundle savedInstanceState) {
    }

    @Override
    public void m() {
    }

    @Override
    public void n(Bundle savedInstanceState) {
    }

    @Override
    public void o() {
    }

    @Override
    public void r() {
    }

    @Override
    public void u(int layoutResId) {
        window().setContentView(layoutResId);
    }

    @Override
    public void v(View view) {
        window().setContentView(view);
    }

    @Override
    public void w(View view, ViewGroup.LayoutParams params) {
        window().setContentView(view, params);
    }

    @Override
    public void y(CharSequence title) {
        window().setTitle(title);
    }
}
