/*
 * Binds Satellite items to sat_row rows, recycling each row through its ViewHolder tag. On every
 * bind it reloads the satellite's checked field from the static prefs before showing it, so prefs
 * must be assigned before the list draws its first row.
 */
package lib.tracker.sky.ar.view.data.sat.catalog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import java.util.List;

/**
 * Rows of the satellite list: name, orbital position and a checkbox showing the satellite's stored
 * "check" flag. Each row keeps its ViewHolder as its tag.
 */
public class SatelliteAdapter extends ArrayAdapter<Satellite> {
    /** The "pref" file that holds the check flags. */
    public static SharedPreferences prefs;
    /** The holder of the row tapped last. */
    public static ViewHolder lastHolder;

    public SatelliteAdapter(Context context, List<Satellite> satellites) {
        super(context, R.layout.sat_row, satellites);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;
        // A null row means there is nothing to recycle, so the row is inflated and its three views
        // are found once; a recycled row brings its holder back through getTag.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.sat_row, parent, false);
            holder = new ViewHolder();
            holder.name = row.findViewById(R.id.sat_name);
            holder.position = row.findViewById(R.id.sat_position);
            holder.checkBox = row.findViewById(R.id.sat_check);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        Satellite sat = getItem(position);
        // The stored flag, keyed like "check12" for id 12, overrides the in-memory field, so a
        // change written elsewhere shows up on the next bind.
        sat.checked = prefs.getBoolean("check" + sat.id, false);
        holder.name.setText(sat.name);
        holder.position.setText(sat.details);
        holder.checkBox.setChecked(sat.checked);
        return row;
    }

    public static class ViewHolder {
        public TextView name;
        public TextView position;
        public CheckBox checkBox;
    }
}
