package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no reachable registry serves: a plain
 * framework Activity. It sets no LayoutInflater factory, so the activity's own factory stays free.
 */
public class AppCompatActivity extends Activity {
}
