package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.Data.ThreadPic;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ImageView per picture and writes a "shown | value" label into pageText. The value
 * after the bar is whatever setCurrentPage last stored.
 */
public class ThreadPicPagerAdapter extends PagerAdapter {
	Context context;
	private int currentPage = 0;
	public List<ThreadPic> pics;
	private TextView pageText;
	private long threadId;

	public ThreadPicPagerAdapter(Context paramContext, long paramLong,
			TextView paramTextView) {
		this.context = paramContext;
		this.threadId = paramLong;
		this.pics = new ArrayList();
		this.pageText = paramTextView;
	}

	/**
	 * Builds "a b c". The first part is drawn 1.8x larger, white and bold. SPAN_EXCLUSIVE_EXCLUSIVE
	 * keeps text typed at the edges unstyled.
	 */
	public SpannableString buildPageLabel(String paramString1,
			String paramString2, String paramString3) {
		String str = new StringBuilder(String.valueOf(paramString1)).append(" ")
				.append(paramString2).append(" ").append(paramString3).toString();
		SpannableString localSpannableString = new SpannableString(str);
		localSpannableString.setSpan(new RelativeSizeSpan(1.8F), 0, paramString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		localSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, paramString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		localSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, paramString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// This span covers one character after the first part and its space. It fits a
		// one-character middle part. For "3 | 12" it covers "|" at 2..3.
		localSpannableString.setSpan(new RelativeSizeSpan(1.1F),
				1 + paramString1.length(), 2 + paramString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return localSpannableString;
	}

	public void setCurrentPage(int paramInt) {
		this.currentPage = paramInt;
	}

	public void updatePageText(ViewPager paramViewPager) {
		// With no pictures the label is left as it was.
		if (this.pics.size() != 0) {
			// ViewPager items start at 0, the label starts at 1.
			int i = 1 + paramViewPager.getCurrentItem();
			this.pageText.setText(buildPageLabel(String.valueOf(i), "|", String.valueOf(this.currentPage)));
		}
	}

	/**
	 * The adapter keeps the given list itself; later changes to that list show up here.
	 */
	public void setPics(List<ThreadPic> paramList) {
		this.pics = paramList;
	}

	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		((ViewPager) paramViewGroup).removeView((View) paramObject);
	}

	public int getCount() {
		return this.pics.size();
	}

	// POSITION_NONE: pages are recreated on every data change
	public int getItemPosition(Object paramObject) {
		return -2;
	}

	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		ImageView localImageView = new ImageView(this.context);
		// -1 is MATCH_PARENT for both width and height.
		ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -1);
		localImageView.setLayoutParams(localLayoutParams);
		localImageView.setScaleType(ImageView.ScaleType.CENTER);
		ThreadPic localThreadPic = (ThreadPic) this.pics.get(paramInt);
		ImageLoader.getInstance().displayImage(localThreadPic.getPicUrl(), localImageView, new ThreadPicLoadingListener(this));
		((ViewPager) paramViewGroup).addView(localImageView);
		// Tapping any picture finishes the hosting activity.
		localImageView.setOnClickListener(new PicAdapterClickListener(this));
		return localImageView;
	}

	public boolean isViewFromObject(View paramView, Object paramObject) {
		// Each page object is its own ImageView, so the page view and its key are the same object.
		return paramView.equals(paramObject);
	}
}
