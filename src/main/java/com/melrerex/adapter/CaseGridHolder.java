/*
 * Caches the left and right half views of one case grid row, so CaseGridAdapter.getView looks them
 * up only when the row is inflated.
 */
package com.melrerex.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CaseGridHolder {
    
    RelativeLayout leftRow;
    FrameLayout leftCover;
    ImageView leftImage;
    TextView leftTitle;
    ImageView leftCheck;
    RelativeLayout rightRow;
    FrameLayout rightCover;
    ImageView rightImage;
    TextView rightTitle;
    ImageView rightCheck;

}
