/*
 * Full-screen photo viewer that pages through the StyleDetail list passed in the launching intent,
 * starting at its "position" extra. Images load through an ImageFetcher backed by the "Style_pic"
 * image cache. A page indicator shows "current | total" and is updated by PhotoPageListener on
 * each page change. On back, the current page index is returned as the "pageIndex" extra, so the
 * caller can move to the same item. The save and share buttons are wired to their own listeners.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.adapter.PhotoPagerAdapter;
import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.Tab.Styles.view.ZoomAbleViewPager;

import com.example.android.bitmapfun.util.ImageCache;
import com.example.android.bitmapfun.util.ImageFetcher;

import java.util.ArrayList;

public class StyleDetailPhotoActivity extends ActivityController{
	ZoomAbleViewPager viewPager;
	private ImageFetcher imageFetcher;
	ArrayList<StyleDetail> styleList;
	PhotoPagerAdapter adapter;
	private ImageCache imageCache;
	TextView pageIndicator;
	private int position;
	
	private Button leftButton;
	private Button rightButton;
	
	@Override
	public void onBackPressed() {
		// Result code 0 carries the current item; StyleDetailsActivity.onActivityResult reads it
		// as pageIndex.
		setResult(0, new Intent().putExtra("pageIndex", viewPager.getCurrentItem()));
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_stylephoto);

		viewPager = (ZoomAbleViewPager) findViewById(R.id.viewpager);

		imageCache = new ImageCache(this, "Style_pic");
		// 240 is the image size given to the fetcher.
		imageFetcher = new ImageFetcher(this, 240);
		imageFetcher.setImageCache(imageCache);
		imageFetcher.setLoadingImage(R.drawable.empty_photo);

		styleList = getIntent().getParcelableArrayListExtra("styleList");
		// Falls back to the first page when the extra is missing.
		position = getIntent().getIntExtra("position", 0);
		
		adapter = new PhotoPagerAdapter(this, styleList, imageFetcher);
		viewPager.setPadding(10, 0, 10, 0);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		
		pageIndicator = (TextView) findViewById(R.id.pageIndicator);
		// Set here because the page-change listener is attached only after setCurrentItem, so it
		// reports later page changes only.
		pageIndicator.setText(formatIndicator(position+1+"", "|", adapter.getCount()+""));
		viewPager.setOnPageChangeListener(new PhotoPageListener(this));
		
		initButtons();
	}
	
	private void initButtons(){
		leftButton = (Button) findViewById(R.id.btn_saveFile);
		leftButton.setOnClickListener(new PhotoSaveClickListener(this));
		rightButton = (Button) findViewById(R.id.btn_shareTo);
		rightButton.setOnClickListener(new PhotoShareClickListener(this));
	}

	/**
	 * Joins the parts with single spaces and styles them. The first number gets 1.8x size, white
	 * and bold; the separator gets 1.1x. For example, ("3", "|", "10") gives "3 | 10" with "3"
	 * styled over characters 0..1 and "|" over 2..3.
	 */
	public SpannableString formatIndicator(String index1, String separator,
			String index2) {
		String source = new StringBuilder(index1).append(" ")
				.append(separator).append(" ").append(index2).toString();

		SpannableString sp = new SpannableString(source);

		sp.setSpan(new RelativeSizeSpan(1.8f), 0, index1.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
		sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, index1.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0, index1.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体样式加粗
		// The separator starts one character after index1, just past the space.
		sp.setSpan(new RelativeSizeSpan(1.1f), index1.length() + 1,
				index1.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
		return sp;
	}

	

}
