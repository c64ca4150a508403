/* Replacement for the SpotsDialog library, which is not served here: an AlertDialog showing the message beside a progress indicator. */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog {

    public static class Builder {

        private Context context;
        private String message;
        private boolean cancelable;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setMessage(message).setView(new ProgressBar(context))
                    .setCancelable(cancelable).create();
        }
    }
}
