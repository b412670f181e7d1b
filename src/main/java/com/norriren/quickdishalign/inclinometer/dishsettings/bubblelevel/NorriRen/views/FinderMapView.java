/*
 * Lets the layout inflate d.e.b.a.h.c_2 under this name, passing the context and attributes
 * unchanged.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The finder's map, declared in its layout.
 */
public class FinderMapView extends d.e.b.a.h.c_2 {
    public FinderMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
