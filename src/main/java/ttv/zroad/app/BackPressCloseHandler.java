/*
 * Makes the back key close the activity only when it is pressed twice within 3000 ms. The first
 * press records the time and shows a guide toast.
 */
package ttv.zroad.app;

import android.app.Activity;
import android.widget.Toast;

public class BackPressCloseHandler {
    private long backKeyPressedTime = 0;
    private Toast toast;

    private Activity activity;

    public BackPressCloseHandler(Activity context) {
        this.activity = context;
    }

    public void onBackPressed() {
        // Example: a press at 10000 ms records the time; a press at 12500 ms (≤ 13000) finishes
        // the activity, while one at 13500 ms shows the guide again.
        if (System.currentTimeMillis() > backKeyPressedTime + 3000) {// 3초동안 두번 누르면 종료하기
            backKeyPressedTime = System.currentTimeMillis();
            showGuide();
            return;
        }
        if (System.currentTimeMillis() <= backKeyPressedTime + 3000) {
            activity.finish();
            toast.cancel();
        }
    }

    public void showGuide() {
        toast = Toast.makeText(activity, R.string.class_BackPressCloseHandler__message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
