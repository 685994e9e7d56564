/*
 * Stand-in for androidx.appcompat.app.AlertDialog (served only as an AAR): the platform's
 * AlertDialog with the Builder calls the app makes, under the names its code uses.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        final Context context;
        CharSequence message;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** setMessage. */
        public Builder f(CharSequence message) {
            this.message = message;
            return this;
        }

        /** setPositiveButton. */
        public Builder h(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** create. */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            return dialog;
        }
    }
}
