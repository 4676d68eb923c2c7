package cn.albevex.home.Tab.Styles;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.albevex.home.R;

/**
 * Opens the waterfall list for the tapped style, passing its name as "StyleName" and its id as
 * "styleid", and slides it in from the right.
 */
class StyleItemClickListener implements OnItemClickListener {

	final StylesTabActivity activity;

	StyleItemClickListener(StylesTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * The modulo maps a gallery position to a list index. For example, with 6 styles a tap at
	 * position 14 opens style 14 % 6 = 2, the third one.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the gallery repeats its items, so map back into the list
		position = position % activity.styleList.size();
		Intent intent = new Intent(activity, StyleWaterFallActivity.class);
		intent.putExtra("StyleName", activity.styleList.get(position).getName());
		intent.putExtra("styleid", activity.styleList.get(position).getId());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
