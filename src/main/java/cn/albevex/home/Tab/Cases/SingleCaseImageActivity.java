/*
 * Shows a case's images full screen in a zoomable pager with a page counter. It receives the Case
 * under "imagesurl" and a starting index under "position" (0 when absent). On back it returns the
 * current page with result code 1, which SingleCaseActivity.onActivityResult uses to move its own
 * pager to the same image.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.Widget.ZoomAbleViewPager;
import cn.albevex.home.Tab.Cases.adapters.PhotoPagerAdapter;
import cn.sharesdk.framework.ShareSDK;

import com.example.android.bitmapfun.util.ImageCache;
import com.example.android.bitmapfun.util.ImageFetcher;

import java.util.ArrayList;

public class SingleCaseImageActivity extends ActivityController {
	
	TextView pageIndexText;
	
	Case caseData;
	
	ArrayList<String> imageUrls;
	
	private int startPosition;
	
	private ImageFetcher imageFetcher;
	
	private ImageCache imageCache;
	
	ZoomAbleViewPager viewPager;
	
	private Button prevButton;
	
	private Button nextButton;
	
	/**
	 * Same layout as SingleCaseActivity's counter: the current number is enlarged, white and bold,
	 * and the separator is slightly enlarged. For "2", "|", "9" the text is "2 | 9".
	 */
	public SpannableString buildCountSpan(String start, String middle, String end){
		String result = ""+start+" "+middle+" "+end;
		SpannableString sp = new SpannableString(result);
		sp.setSpan(new RelativeSizeSpan(1.8f), 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		sp.setSpan(new RelativeSizeSpan(1.1f), start.length()+1, start.length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return sp;
	}
	
	@Override
	public void onBackPressed() {
		// The result is set before finish so it reaches the calling activity. The current item is
		// the page the user last viewed.
		setResult(1, new Intent().putExtra("pageIndex", viewPager.getCurrentItem()));
		this.finish();
		// Replaces the default close animation with a fade, applied as the activity finishes.
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imageview_case);
		ShareSDK.initSDK(this);
		imageFetcher = new ImageFetcher(this, 240);
		imageCache = new ImageCache(this, "cases_image_cache");
		imageFetcher.setImageCache(imageCache);
		imageFetcher.setLoadingImage(R.drawable.loading);
		pageIndexText = (TextView)findViewById(R.id.single_pageindex_text);
		Bundle extras = getIntent().getExtras();
		caseData = new Case();
		caseData = (Case)extras.getSerializable("imagesurl");
		imageUrls = new ArrayList<String>();
		// The URLs are copied into this activity's own list, which is shared by the pager adapter
		// and the counter total.
		imageUrls.addAll(caseData.getImageUrls());
		startPosition = extras.getInt("position", 0);
		viewPager = (ZoomAbleViewPager)findViewById(R.id.single_case_view_pager);
		viewPager.setAdapter(new PhotoPagerAdapter(imageUrls, this, imageFetcher));
		// The page listener is attached before the jump to the start position. The counter is
		// still set by hand on the next lines, so it is correct even if no selection event fires.
		viewPager.setOnPageChangeListener(new CaseImagePageListener(this));
		viewPager.setCurrentItem(startPosition);
		// A start position of 0 with six images shows "1 | 6".
		pageIndexText.setText(buildCountSpan(""+(startPosition+1), "|", ""+imageUrls.size()));
		prevButton = (Button)findViewById(R.id.prev_arrow);
		prevButton.setOnClickListener(new ShareImageListener(this));
		nextButton = (Button)findViewById(R.id.next_arrow);
		nextButton.setOnClickListener(new SaveImageListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

}
