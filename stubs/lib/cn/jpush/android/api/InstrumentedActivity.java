package cn.jpush.android.api;

import android.app.Activity;

/**
 * Stand-in for the push service (not rebuilt): the service's Activity base, a plain Activity.
 */
public class InstrumentedActivity extends Activity {
}
