/*
 * Makes a PreferenceActivity hand its content-view, menu-inflater, options-menu, configuration,
 * title and lifecycle calls to a delegate g, which is built as an h the first time any override
 * needs it. Every override goes through getDelegate, so all of them share one delegate for the
 * activity's life. The setContentView, addContentView, getMenuInflater and invalidateOptionsMenu
 * overrides never call super, so the delegate alone handles them.
 */
package app.base.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import c.b.c.g;
import c.b.c.h;

public abstract class DelegateActivity extends PreferenceActivity{

    public g delegate;

    /**
     * Builds the delegate on the first call and returns that same one afterwards; a non-null value
     * already stored in the public field is returned as is.
     */
    public final g getDelegate() {
        if (this.delegate == null) {
            this.delegate = new h(this, null, null, this);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.getDelegate().g();
    }

    @Override
    public void invalidateOptionsMenu() {
        this.getDelegate().j();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.getDelegate().k(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Both delegate calls come before super.onCreate, so the delegate gets the saved bundle
        // before the base activity's creation runs; the other lifecycle hooks below call super
        // first and the delegate second.
        this.getDelegate().i();
        this.getDelegate().l(bundle);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getDelegate().m();

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        this.getDelegate().n(bundle);

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        this.getDelegate().o();

    }

    @Override
    public void onStop() {
        super.onStop();
        this.getDelegate().r();

    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        this.getDelegate().y(title);

    }



    @Override
    public void setContentView(int layoutResID) {
        this.getDelegate().u(layoutResID);

    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().v(view);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().w(view, params);
    }
}
