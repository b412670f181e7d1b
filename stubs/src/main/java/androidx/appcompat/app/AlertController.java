// Stand-in for AppCompat's AlertController: only its nested AlertParams (b_2) is used.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    private AlertController() {
    }

    /** AlertParams: what an AlertDialog.Builder collects before create(). */
    public static class b_2 {
        public final Context context;
        /** mIconId */
        public int c;
        /** mTitle */
        public CharSequence e;
        /** mMessage */
        public CharSequence g;
        /** mCancelable */
        public boolean l = true;
        /**
         * Only positive and negative buttons exist here, whereas AppCompat's AlertParams also
         * carries a neutral button.
         */
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;

        public b_2(Context context) {
            this.context = context;
        }
    }
}
