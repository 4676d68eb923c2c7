package cn.albevex.home.Tab.Me;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

//解析Html的
class PromotionImageGetter implements Html.ImageGetter {
	final PromotionActivity activity;

	PromotionImageGetter(PromotionActivity activity) {
		this.activity = activity;

	}

	@Override
	public Drawable getDrawable(String source) {
		LevelListDrawable drawable = new LevelListDrawable();

		// Returns a drawable that shows whatever placeholderDrawable holds at this moment, sized
		// 25 by 25 dp; the listener adds the loaded picture to it.
		ImageLoader.getInstance().loadImage(source, new PromotionImageLoadingListener(this, drawable));
		drawable.addLevel(0, 0, activity.placeholderDrawable);
		drawable.setBounds(0, 0,
				DensityUtils.dpToPx(25),
				DensityUtils.dpToPx(25));
		return drawable;
	}

}
