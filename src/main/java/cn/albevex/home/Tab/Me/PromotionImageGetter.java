package cn.albevex.home.Tab.Me;

import android.graphics.drawable.Drawable;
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
		Drawable drawable = null;

		// Returns whatever placeholderDrawable holds at this moment, sized 25 by 25 dp; the
		// listener replaces that field as loading proceeds.
		ImageLoader.getInstance().loadImage(source, new PromotionImageLoadingListener(this));
		activity.placeholderDrawable.setBounds(0, 0,
				DensityUtils.dpToPx(25),
				DensityUtils.dpToPx(25));
		drawable = activity.placeholderDrawable;
		return drawable;
	}

}
