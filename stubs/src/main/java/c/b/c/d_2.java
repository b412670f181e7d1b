// Stand-in for AppCompat's AlertDialog: a platform AlertDialog, built by a_2 (AlertDialog.Builder) from its params.
package c.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/**
 * Extends the platform AlertDialog, unlike AppCompat's AlertDialog, which is an AppCompatDialog
 * with its own layout controller.
 */
public class d_2 extends AlertDialog {
    protected d_2(Context context) {
        super(context);
    }

    /** AlertDialog.Builder */
    public static class a_2 {
        /** P (AlertParams) */
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        /** setMessage(int) */
        public a_2 b(int messageId) {
            a.g = a.context.getText(messageId);
            return this;
        }

        /** setNegativeButton(int, listener) */
        public a_2 c(int textId, DialogInterface.OnClickListener listener) {
            a.negativeText = a.context.getText(textId);
            a.negativeListener = listener;
            return this;
        }

        /** setPositiveButton(int, listener) */
        public a_2 d(int textId, DialogInterface.OnClickListener listener) {
            a.positiveText = a.context.getText(textId);
            a.positiveListener = listener;
            return this;
        }

        /** create() */
        public d_2 a() {
            // Only the title, message, icon and the positive and negative buttons are copied,
            // unlike AppCompat's create(), which applies all the params, including a neutral
            // button, list items, a custom view and the cancel and dismiss listeners.
            d_2 dialog = new d_2(a.context);
            if (a.e != null) {
                dialog.setTitle(a.e);
            }
            if (a.g != null) {
                dialog.setMessage(a.g);
            }
            if (a.c != 0) {
                dialog.setIcon(a.c);
            }
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            dialog.setCancelable(a.l);
            if (a.l) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }
    }
}
