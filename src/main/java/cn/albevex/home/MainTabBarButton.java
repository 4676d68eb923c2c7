/*
 * Tab bar button that draws a centred text label and repaints itself whenever its selected state
 * changes. Selected buttons use a light grey background with black text. Unselected buttons use
 * black with white text.
 */
package cn.albevex.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrerex.TabBar.TabBarButton;
import com.melrerex.Util.DensityUtils;

public class MainTabBarButton extends TabBarButton {
    private TextView label = null;

    public MainTabBarButton(Context context) {
        super(context);

        init();
    }

    public MainTabBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MainTabBarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // create label
        label = new TextView(getContext());

        // set layout params for centering label
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The 30dp top and bottom margins set the button's minimum height around the centred
        // label.
        params.setMargins(0,
                DensityUtils.dpToPx(30, getContext()),
                0, DensityUtils.dpToPx(30, getContext()));

        // add label
        addView(label, params);
        updateColors();
    }

    private void updateColors() {
        int bgColor, fgColor;

        if (isSelected()) {
            // Colours are ARGB, so 0xffcccccc is opaque light grey.
            bgColor = 0xffcccccc;
            fgColor = 0xff000000;
        } else {
            bgColor = 0xff000000;
            fgColor = 0xffffffff;
        }

        setBackgroundColor(bgColor);

        // The check covers calls that run before init has created the label, such as a setSelected
        // call made inside the superclass constructor.
        if (label != null) {
            label.setTextColor(fgColor);
        }
    }

    public void setLabel(String labelText) {
        // A null label text is ignored, and the previous text stays.
        if (label != null && labelText != null) {
            label.setText(labelText);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateColors();
    }
}
