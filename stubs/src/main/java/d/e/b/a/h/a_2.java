// Stand-in for Play services' CameraUpdate: a move from the current camera position to a new one.
package d.e.b.a.h;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class a_2 {
    private final UnaryOperator<CameraPosition> move;

    public a_2(UnaryOperator<CameraPosition> move) {
        this.move = move;
    }

    public CameraPosition applyTo(CameraPosition current) {
        return move.apply(current);
    }
}
