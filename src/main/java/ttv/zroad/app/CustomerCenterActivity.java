/*
 * Runs the settings and customer-center screen. On create it restores the saved VOD orientation
 * choice and the push-alarm switch state. Toggling the switch sends an update request, and a
 * failed response reverts the switch. The terms and privacy rows open CustomerCenterInfoActivity
 * with a URL taken from the shared config map. The permission row opens the system app-details
 * settings page. onSaveInstanceState stores a marker that onCreate passes to
 * utility.restartApplication through the saved bundle.
 */
package ttv.zroad.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

public class CustomerCenterActivity extends AppCompatActivity {

    /**
     * Compares the two last-modify values as text with the default-locale Collator, so the order
     * follows their string form, not a parsed date.
     */
    private static final Comparator<DataPdfPackageList> sortByPackageLastModifyDate = new Comparator<DataPdfPackageList>() {
        @Override
        public int compare(DataPdfPackageList first, DataPdfPackageList second) {
            return Collator.getInstance().compare(first.getPackageLastModifyDate(), second.getPackageLastModifyDate());
        }
    };

    /**
     * Holds this activity for use inside anonymous listeners and for the restartApplication call.
     */
    Activity activity = this;

    ImageView backArrowImageView;
    RadioGroup vodModeRadioGroup;
    RadioButton vodMode1RadioButton;
    RadioButton vodMode2RadioButton;
    Switch fcmSwitch;
    TextView appVersionTextView;
    RelativeLayout termsRelativeLayout;
    RelativeLayout privacyRelativeLayout;
    View permissionAuthView;
    RelativeLayout permissionAuthRelativeLayout;
    TextView contactInfoTextView;

    /**
     * GlobalApplication
     */
    GlobalApplication globalApplication;

    // Set while the switch is reverted after a failed update, so the revert is not sent again
    boolean isFromInfoFcmYnResultListener = false;

    /**
     * Preferences file "CUSTOMER_CENTER": onCreate reads the "vodMode" key from it, and the
     * radio-group listener writes that key.
     */
    SharedPreferences sharedPreferencesCustomerCenter = null;

    public RequestJson requestJson = null;

    public Utility utility = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // GlobalApplication
        globalApplication = (GlobalApplication) getApplicationContext();

        requestJson = new RequestJson(getApplicationContext());

        utility = new Utility(getApplicationContext());
        // savedInstanceState is non-null after a recreation and then carries the marker written in
        // onSaveInstanceState.
        utility.restartApplication(savedInstanceState, activity);

        backArrowImageView = findViewById(R.id.backArrowImageView);
        vodModeRadioGroup = findViewById(R.id.vodModeRadioGroup);
        vodMode1RadioButton = findViewById(R.id.vodMode1RadioButton);
        vodMode2RadioButton = findViewById(R.id.vodMode2RadioButton);
        fcmSwitch = findViewById(R.id.fcmSwitch);
        appVersionTextView = findViewById(R.id.appVersionTextView);
        termsRelativeLayout = findViewById(R.id.termsRelativeLayout);
        privacyRelativeLayout = findViewById(R.id.privacyRelativeLayout);
        permissionAuthView = findViewById(R.id.permissionAuthView);
        permissionAuthRelativeLayout = findViewById(R.id.permissionAuthRelativeLayout);
        contactInfoTextView = findViewById(R.id.contactInfoTextView);

        // Runtime permissions only exist from API 23, so below it the permission row and its
        // divider view are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionAuthView.setVisibility(View.GONE);
            permissionAuthRelativeLayout.setVisibility(View.GONE);
        }

        // Returning true for every event, ACTION_DOWN included, keeps the gesture's later events,
        // ACTION_UP among them, coming to this listener.
        backArrowImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backArrowImageView.setImageResource(R.mipmap.back_arrow);

                    finish();
                    // Uses the same exit animation pair as onBackPressed.
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                }

                return true;
            }
        });

        sharedPreferencesCustomerCenter = getSharedPreferences("CUSTOMER_CENTER", Context.MODE_PRIVATE);

        // With nothing saved, the default "LANDSCAPE" checks mode 1; any other stored value,
        // ignoring case, checks mode 2.
        if (sharedPreferencesCustomerCenter.getString("vodMode", "LANDSCAPE").equalsIgnoreCase("LANDSCAPE")) {
            vodMode1RadioButton.setChecked(true);
        } else {
            vodMode2RadioButton.setChecked(true);
        }

        // Only "Y" (any case) turns the switch on. This runs before the change listener is
        // attached, so setting the initial state sends no request.
        if (globalApplication.getDataInfo().getFcm_YN().equalsIgnoreCase("Y")) {
            fcmSwitch.setChecked(true);
        } else {
            fcmSwitch.setChecked(false);
        }

        appVersionTextView.setText(utility.getStringFromStringValue(getApplicationContext(), R.string.class_CustomerCenterActivity__appVersionTextView) + " : " + utility.getAppVersion());

        // Every checked id other than mode 1 saves "PORTRAIT"; apply() writes in the background
        // without blocking.
        vodModeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SharedPreferences.Editor editor = sharedPreferencesCustomerCenter.edit();

                if (checkedId == R.id.vodMode1RadioButton) {
                    editor.putString("vodMode", "LANDSCAPE");
                    editor.apply();
                } else {
                    editor.putString("vodMode", "PORTRAIT");
                    editor.apply();
                }
            }
        });

        // Fires for user taps and for the programmatic revert in the result listener;
        // isFromInfoFcmYnResultListener tells the two apart.
        fcmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isFromInfoFcmYnResultListener) {
                    String fcmStr;

                    if (isChecked) {
                        fcmStr = "Y";
                    } else {
                        fcmStr = "N";
                    }

                    // Builds the "UPDATE" parameters with the new state as "Y" or "N".
                    HashMap<String, String> infoFcmYnParameter = new Library(getApplicationContext()).getInfoFcmYnParameter("UPDATE", fcmStr);

                    // The response is delivered to the OnRequestInfoFcmYnResultListener registered
                    // below.
                    requestJson.requestWithParameterAndFetchData(Constant.infoFcmYnPath, "InfoFcmYn", "UPDATE", infoFcmYnParameter, true);
                }

                // Cleared after every change, so only the single change caused by a revert is
                // skipped.
                isFromInfoFcmYnResultListener = false;
            }
        });


        // Registered after the switch listener but before any request can complete, because
        // requests are only sent from user toggles.
        requestJson.setOnRequestInfoFcmYnResultListener(new RequestJson.OnRequestInfoFcmYnResultListener() {
            @Override
            public void requestInfoFcmYnResult(String type, String column, String newData, String oldData) {
                if (type.equalsIgnoreCase("OK")) {
                    // On "OK", the accepted value is stored in the fcm_YN column through
                    // DBOpenHelper.
                    DBOpenHelper.getInstance(getApplicationContext()).updateColumnToInfoTable("fcm_YN", newData, null, "ONE");
                } else {
                    // Set before calling setChecked so that the switch listener, triggered by the
                    // revert, sends no request. Example: the user turns the switch on, the server
                    // answers not OK, the switch is set off, and the listener sees the flag, skips
                    // the request and clears it.
                    isFromInfoFcmYnResultListener = true;

                    if (fcmSwitch.isChecked()) {
                        fcmSwitch.setChecked(false);
                    } else {
                        fcmSwitch.setChecked(true);
                    }

                    Library library = new Library(getApplicationContext());
                    // Shows the failure toast for the "InfoFcmYn" "UPDATE" case.
                    library.showToastMessage("InfoFcmYn", "UPDATE", "NO");
                }
            }
        });

        // ACTION_DOWN tints the row as pressed; ACTION_UP restores the normal color and opens the
        // terms page.
        termsRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    termsRelativeLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    termsRelativeLayout.setBackgroundColor(Color.parseColor("#fafafa"));

                    // 약관
                    if (!globalApplication.getConfigMap().get("app_terms").startsWith("http://") &&
                            !globalApplication.getConfigMap().get("app_terms").startsWith("https://")) {
                        globalApplication.getConfigMap().put("app_terms", "http://" + globalApplication.getConfigMap().get("app_terms"));
                    }

                    Intent intent = new Intent();
                    // The target component is named by package plus ".CustomerCenterInfoActivity"
                    // rather than by a class reference.
                    intent.setComponent(new ComponentName(utility.getAppPackageName(), utility.getAppPackageName() + ".CustomerCenterInfoActivity"));

                    Bundle bundle = new Bundle();
                    bundle.putString("infoType", "TERMS");
                    bundle.putString("infoUrl", globalApplication.getConfigMap().get("app_terms"));

                    // The receiver reads infoType and infoUrl from the bundle stored under the
                    // "CUSTOMER_CENTER_INFORMATION" extra.
                    intent.putExtra("CUSTOMER_CENTER_INFORMATION", bundle);
                    startActivity(intent);


                    overridePendingTransition(R.anim.show_with_alpha, R.anim.activity_no_animation);
                }

                return true;
            }
        });

        // Same flow as the terms row, but with type "PRIVACY" and the "app_private" config value.
        privacyRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    privacyRelativeLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    privacyRelativeLayout.setBackgroundColor(Color.parseColor("#fafafa"));

                    // 개인정보처리방침
                    if (!globalApplication.getConfigMap().get("app_private").startsWith("http://") &&
                            !globalApplication.getConfigMap().get("app_private").startsWith("https://")) {
                        // Same scheme prefixing as for "app_terms", also written back into the
                        // config map.
                        globalApplication.getConfigMap().put("app_private", "http://" + globalApplication.getConfigMap().get("app_private"));
                    }

                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(utility.getAppPackageName(), utility.getAppPackageName() + ".CustomerCenterInfoActivity"));

                    Bundle bundle = new Bundle();
                    bundle.putString("infoType", "PRIVACY");
                    bundle.putString("infoUrl", globalApplication.getConfigMap().get("app_private"));

                    intent.putExtra("CUSTOMER_CENTER_INFORMATION", bundle);
                    startActivity(intent);


                    overridePendingTransition(R.anim.show_with_alpha, R.anim.activity_no_animation);
                }

                return true;
            }
        });

        permissionAuthRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    permissionAuthRelativeLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    permissionAuthRelativeLayout.setBackgroundColor(Color.parseColor("#fafafa"));

                    // Opens this package's details page in system settings, where the user can
                    // change granted permissions.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + utility.getAppPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                return true;
            }
        });

        // Lowercasing makes "<BR>" match too, and the split regex uses (?i) for the same reason.
        // With limit -1, trailing empty parts are kept, so "a<br>" gives ["a", ""] and index 1
        // exists. Only the first two parts are shown: "a<br>b<br>c" displays "a" and "b". Without
        // "<br>", the view keeps its layout text.
        if (globalApplication.getConfigMap().get("app_cscenter").toLowerCase().contains("<br>")) {
            String firstLineStr = globalApplication.getConfigMap().get("app_cscenter").split("(?i)<br>", -1)[0].trim();
            String secondLineStr = globalApplication.getConfigMap().get("app_cscenter").split("(?i)<br>", -1)[1].trim();

            contactInfoTextView.setText(String.format("%s\n%s", firstLineStr, secondLineStr));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Matches the exit animation of the back-arrow tap.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The marker is added before super, so it is part of the saved state handed back to
        // onCreate.
        outState.putString("IS_NEED_RESTART_APPLICATION", "YES");

        super.onSaveInstanceState(outState);
    }
}
