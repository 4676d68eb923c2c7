package cn.albevex.home;

import android.support.v4.app.FragmentActivity;

/** The base of the app's screens that are support FragmentActivities. */
public class FragmentActivityController extends FragmentActivity {
}
