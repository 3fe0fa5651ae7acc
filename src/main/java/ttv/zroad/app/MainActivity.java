/*
 * Start screen that loads app settings from the CMS and checks runtime permissions. onCreate sends
 * the settings request in the background; an OK reply is copied into the GlobalApplication map and
 * enables the customer-center button, and any other reply shows a toast. onCreate also lists the
 * permissions from Constant that are not granted and shows a dialog naming them. The dialog's
 * buttons come back through doPositiveClick and doNegativeClick with the dialog's flag. A refusal
 * in the permission result leads to a second dialog that opens the app's details settings.
 */
package ttv.zroad.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    GlobalApplication globalApplication;

    BackPressCloseHandler backPressCloseHandler;

    Button customerCenterButton;

    public RequestJson requestJson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        globalApplication = (GlobalApplication) getApplicationContext();

        backPressCloseHandler = new BackPressCloseHandler(this);

        customerCenterButton = findViewById(R.id.customerCenterButton);
        customerCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CustomerCenterActivity.class));
            }
        });

        // CMS 앱 설정
        requestJson = new RequestJson(getApplicationContext());
        requestJson.setOnRequestInitJsonResultListener(new RequestJson.OnRequestInitJsonResultListener() {
            @Override
            public void requestInitJsonResult(String type, HashMap<String, String> configMap) {
                // Only a result of OK fills the map and enables the button. RequestJson turns a
                // failed request or bad JSON into NO, which shows the InitJson SELECT NO toast.
                if (type.equalsIgnoreCase("OK")) {
                    globalApplication.getConfigMap().putAll(configMap);
                    customerCenterButton.setEnabled(true);
                } else {
                    new Library(getApplicationContext()).showToastMessage("InitJson", "SELECT", "NO");
                }
            }
        });
        // A GET with no parameters. The listener is set first because the reply is delivered to it
        // later on the main thread.
        requestJson.requestWithParameterAndFetchData(Constant.initJsonUrl, "InitJson", "SELECT", new HashMap<String, String>(), false);

        showPermissionAlert("PERMISSION", R.string.class_MainActivity__permissionMessage, getDeniedPermissions());
    }

    private ArrayList<String> getDeniedPermissions() {
        ArrayList<String> deniedPermissions = new ArrayList<>();

        for (String permission : Constant.permissionArrayList) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions;
    }

    private void showPermissionAlert(String alertFlag, int messageId, ArrayList<String> permissions) {
        if (permissions.isEmpty()) {
            return;
        }

        ArrayList<String> permissionNames = new ArrayList<>();

        // Walks Constant's two arrays by index, so each denied permission gets the display name at
        // the same position.
        for (int i = 0; i < Constant.permissionArrayList.length; i++) {
            if (permissions.contains(Constant.permissionArrayList[i])) {
                permissionNames.add(Constant.permissionNameArrayList[i]);
            }
        }

        AlertDialogPermissionFragment.getInstance(alertFlag, this, getString(messageId, TextUtils.join(", ", permissionNames)))
                .show(getFragmentManager(), "AlertDialogPermissionFragment");
    }

    public void doPositiveClick(String flag) {
        if (flag.equalsIgnoreCase("PERMISSION")) {
            // Permissions are checked again at click time, so any permission granted since the
            // dialog appeared is not requested again.
            requestPermissions(getDeniedPermissions().toArray(new String[0]), 0);
        } else if (flag.equalsIgnoreCase("CUSTOMIZED_PERMISSION")) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    public void doNegativeClick(String flag) {
        // Any flag, including the settings dialog's, closes this screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> refusedPermissions = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refusedPermissions.add(permissions[i]);
            }
        }

        // Only refused entries are passed on. If every permission was granted the list is empty,
        // and showPermissionAlert returns without a dialog.
        showPermissionAlert("CUSTOMIZED_PERMISSION", R.string.class_MainActivity__customizedPermissionMessage, refusedPermissions);
    }

    @Override
    public void onBackPressed() {
        backPressCloseHandler.onBackPressed();
    }
}
