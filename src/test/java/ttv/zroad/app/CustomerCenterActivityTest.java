/*
 * Tests the customer-center screen and the info screen it opens, against the CMS server.
 * openCustomerCenter goes through MainActivity once per test to capture the intent its button
 * starts. It then relaunches CustomerCenterActivity from that intent each time, so a second open
 * sees what the first one saved. The push-switch tests follow the flag through the CMS and the
 * local database with waitFor.
 */
package ttv.zroad.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerCenterActivityTest extends AppTestBase {

    Intent customerCenterIntent;

    CustomerCenterActivity openCustomerCenter() throws InterruptedException {
        // The intent is cached per test instance. JUnit makes a new instance for each test, so
        // each test starts the app once.
        if (customerCenterIntent == null) {
            MainActivity mainActivity = startApp();
            mainActivity.customerCenterButton.performClick();
            customerCenterIntent = shadowOf(mainActivity).getNextStartedActivity();
        }
        return launch(CustomerCenterActivity.class, customerCenterIntent);
    }

    static void tap(View view) {
        // Sends ACTION_DOWN then ACTION_UP at 0,0 with the same timestamps, so the view sees a
        // full touch sequence and its touch or click listener fires.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static String storedFcmYn() {
        // Reads the flag from the database through the application, as the app does, not from the
        // switch.
        return ((GlobalApplication) RuntimeEnvironment.getApplication()).getDataInfo().getFcm_YN();
    }

    @Test
    public void showsVersionContactVodModeAndPush() throws Exception {
        CustomerCenterActivity activity = openCustomerCenter();

        assertEquals("App version : 1.0", activity.appVersionTextView.getText().toString());
        assertEquals("Customer center 02-000-0000\nWeekdays 09:00 - 18:00", activity.contactInfoTextView.getText().toString());
        assertTrue(activity.vodMode1RadioButton.isChecked());
        assertTrue(activity.fcmSwitch.isChecked());
    }

    @Test
    public void vodModeIsSavedAndShownOnTheNextOpen() throws Exception {
        openCustomerCenter().vodMode2RadioButton.performClick();

        // The choice is kept in the CUSTOMER_CENTER preferences under vodMode, here as PORTRAIT.
        assertEquals("PORTRAIT", RuntimeEnvironment.getApplication().getSharedPreferences("CUSTOMER_CENTER", Context.MODE_PRIVATE).getString("vodMode", null));
        assertTrue(openCustomerCenter().vodMode2RadioButton.isChecked());
    }

    @Test
    public void pushChangeAcceptedByCmsIsStoredForTheNextOpen() throws Exception {
        openCustomerCenter().fcmSwitch.setChecked(false);
        // The write follows the asynchronous CMS reply, so the test polls for N before reopening
        // the screen.
        waitFor(() -> storedFcmYn().equals("N"));

        assertFalse(openCustomerCenter().fcmSwitch.isChecked());
    }

    @Test
    public void pushChangeRefusedOrUnansweredFlipsBackWithToast() throws Exception {
        CustomerCenterActivity activity = openCustomerCenter();

        // the CMS refuses a change without a device
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        // With an empty device_id the server answers NO. The switch must return to on, and the
        // stored flag must stay Y.
        activity.fcmSwitch.setChecked(false);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Could not change the push setting.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.fcmSwitch.isChecked());
        assertEquals("Y", storedFcmYn());

        // the CMS does not answer
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // The proxy port now refuses connections, so the request fails; as in the first case, one
        // more toast appears and nothing changes.
        stopCmsAnswering();
        activity.fcmSwitch.setChecked(false);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(activity.fcmSwitch.isChecked());
        assertEquals("Y", storedFcmYn());
    }

    @Test
    public void termsAndPrivacyOpenInTheInfoScreen() throws Exception {
        CustomerCenterActivity activity = openCustomerCenter();

        tap(activity.termsRelativeLayout);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        Bundle bundle = terms.getBundleExtra("CUSTOMER_CENTER_INFORMATION");
        assertEquals("TERMS", bundle.getString("infoType"));
        CustomerCenterInfoActivity info = launch(CustomerCenterInfoActivity.class, terms);
        assertEquals("http://cms.service.example/front/view/terms?app_id=172", shadowOf(info.infoWebView).getLastLoadedUrl());

        // a setting that has its scheme is passed on unchanged
        tap(activity.privacyRelativeLayout);
        bundle = shadowOf(activity).getNextStartedActivity().getBundleExtra("CUSTOMER_CENTER_INFORMATION");
        assertEquals("PRIVACY", bundle.getString("infoType"));
        assertEquals("https://cms.service.example/front/view/privacy?app_id=172", bundle.getString("infoUrl"));
    }

    @Test
    public void permissionRowOpensAppDetailsSettings() throws Exception {
        CustomerCenterActivity activity = openCustomerCenter();

        tap(activity.permissionAuthRelativeLayout);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The app-details intent carries package: followed by the app's package name.
        assertEquals("package:ttv.zroad.app", intent.getData().toString());
    }

    @Test
    public void backArrowAndBackKeyClose() throws Exception {
        CustomerCenterActivity activity = openCustomerCenter();
        tap(activity.backArrowImageView);
        assertTrue(activity.isFinishing());

        activity = openCustomerCenter();
        // A fresh screen is opened because the first one is already finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedFromSavedStateRestartsTheApp() throws Exception {
        Bundle savedState = new Bundle();
        // The bundle comes from the screen's own onSaveInstanceState, so the restart flag that
        // Utility reads is whatever the screen writes there.
        openCustomerCenter().onSaveInstanceState(savedState);

        // Only create is run with the saved bundle, and the asserts below show that the restart
        // has already happened by then.
        CustomerCenterActivity restored = Robolectric.buildActivity(CustomerCenterActivity.class, customerCenterIntent).create(savedState).get();

        Intent intent = shadowOf(restored).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(restored.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
