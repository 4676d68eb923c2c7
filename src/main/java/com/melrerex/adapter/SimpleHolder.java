/*
 * Caches a container and a label view for one list row.
 */
package com.melrerex.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleHolder {

    LinearLayout container;
    TextView label;

}
