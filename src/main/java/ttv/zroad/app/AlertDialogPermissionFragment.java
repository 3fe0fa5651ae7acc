/*
 * Shows a permission prompt as a dialog fragment and reports the user's button choice back to the
 * hosting MainActivity. Callers first call getInstance, which stores the flag, context and message
 * in static fields and returns the one shared instance. When the system then calls onCreateDialog,
 * it reads those statics to pick the button label resources and the message. Each button forwards
 * the flag to the host's doPositiveClick or doNegativeClick.
 */
package ttv.zroad.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogPermissionFragment extends DialogFragment{

    /**
     * Created once when the class loads; every getInstance call returns this same object after
     * overwriting the static fields.
     */
    private static AlertDialogPermissionFragment alertDialogPermissionFragment = new AlertDialogPermissionFragment();
    private static String alertFlag;
    private static Context context;
    private static String message;

    private int alert_positive_button;
    private int alert_negative_button;

    AlertDialog.Builder alert = null;

    /**
     * A second call made before the dialog is built replaces the flag and message the first caller
     * set, because the state is static and shared.
     */
    public static AlertDialogPermissionFragment getInstance(String pAlertFlag, Context pContext, String pMessage) {
        alertFlag = pAlertFlag;
        context = pContext;
        message = pMessage;
        return alertDialogPermissionFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Matching ignores case, so "permission" takes the same branch as "PERMISSION".
        if (alertFlag.equalsIgnoreCase("PERMISSION")) {
            alert_positive_button = R.string.alert_default_permission_positive_button;
            alert_negative_button = R.string.alert_default_permission_negative_button;

            alert = new AlertDialog.Builder(getActivity());
        } else if (alertFlag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
            alert_positive_button = R.string.alert_customized_permission_positive_button;
            alert_negative_button = R.string.alert_customized_permission_negative_button;

            alert = new AlertDialog.Builder(getActivity());
        }

        // Setting Dialog Title
        alert.setTitle("권한 알림");

        alert.setMessage(message);

        // The listener reads the static alertFlag when the button is pressed, not when the dialog
        // was built.
        alert.setPositiveButton(alert_positive_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Casts the host to MainActivity, so this fragment must be shown from a
                // MainActivity.
                if (alertFlag.equalsIgnoreCase("PERMISSION")) {
                    ((MainActivity) getActivity()).doPositiveClick("PERMISSION");
                } else if (alertFlag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
                    ((MainActivity) getActivity()).doPositiveClick("CUSTOMIZED_PERMISSION");
                }
            }
        });
        alert.setNegativeButton(alert_negative_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (alertFlag.equalsIgnoreCase("PERMISSION")) {
                    ((MainActivity) getActivity()).doNegativeClick("PERMISSION");
                } else if (alertFlag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
                    ((MainActivity) getActivity()).doNegativeClick("CUSTOMIZED_PERMISSION");
                }
            }
        });

        return alert.create();
    }

}
