// Stand-in for androidx.appcompat's AppCompatActivity: the library is served only as an AAR from
// a registry these machines don't reach. It is a plain android.app.Activity, nothing more.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
