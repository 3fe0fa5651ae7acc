/*
 * Shows a web page in a WebView. The address is the infoUrl string in the
 * CUSTOMER_CENTER_INFORMATION bundle extra of the intent that started it, and it is loaded exactly
 * as given.
 */
package ttv.zroad.app;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class CustomerCenterInfoActivity extends AppCompatActivity {

    WebView infoWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center_info);

        // infoType: TERMS(약관) 또는 PRIVACY(개인정보처리방침)
        Bundle bundle = getIntent().getBundleExtra("CUSTOMER_CENTER_INFORMATION");

        infoWebView = findViewById(R.id.infoWebView);
        infoWebView.loadUrl(bundle.getString("infoUrl"));
    }
}
