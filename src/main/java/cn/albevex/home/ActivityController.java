package cn.albevex.home;

import android.app.Activity;

/** The base of the app's screens. */
public class ActivityController extends Activity {
}
