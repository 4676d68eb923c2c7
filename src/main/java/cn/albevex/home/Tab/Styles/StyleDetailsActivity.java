/*
 * Detail screen that pages through the StyleDetail list from the launching intent, with a "current
 * | total" indicator, a bottom layout, action buttons and a collect checkbox. The checkbox's
 * starting state follows the tag of the opening item. A paused flag set in the lifecycle methods
 * keeps tip popups from being shown while the activity is in the background. ShareSDK is
 * initialised on create, start and resume and stopped on destroy. When the photo viewer returns,
 * the pager jumps to the page index it reports.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.adapter.StyleDetailPagerAdapter;
import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.task.Callback;
import cn.sharesdk.framework.ShareSDK;

import com.example.android.bitmapfun.util.ImageCache;
import com.example.android.bitmapfun.util.ImageFetcher;
import com.melrerex.Util.DensityUtils;
import com.melrerex.widget.LoadingDialog;
import com.melrerex.widget.TipPopup;

import java.util.ArrayList;

public class StyleDetailsActivity extends ActivityController{
	StyleDetailPagerAdapter pagerAdapter;
	ArrayList<StyleDetail> styleList;
	ViewPager viewPager;
	TextView pageIndicator;
	FrameLayout tipLayout;
	FrameLayout bottomLayout;
	FrameLayout loadingLayout;
	
	private ImageButton backButton;
	private ImageView coverImage;
	private ImageButton favoriteButton;
	private ImageButton commentButton;
	private ImageButton reportButton;
	
	private LoadingDialog loadingDialog;
	
	CheckBox collectCheckBox;
	
	/**
	 * Set to false only around the programmatic setChecked calls in onCreate, and set back to true
	 * right after each one.
	 */
	boolean checkListenerEnabled = true;
	/**
	 * Read from the "tip" intent extra; false when the extra is absent.
	 */
	boolean showTip = false;
	
	private int position;
	private ImageCache imageCache;
	private ImageFetcher imageFetcher;
	
	private void findViews(){
		loadingDialog = new LoadingDialog(this);
		
		pageIndicator = (TextView) findViewById(R.id.pageIndicator);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		bottomLayout = (FrameLayout) findViewById(R.id.bottomLayout);
		
		coverImage = (ImageView) findViewById(R.id.btmLayoutCover);
		
		backButton = (ImageButton) findViewById(R.id.btn_backTo);
		favoriteButton = (ImageButton) findViewById(R.id.btn_favoriteInDetail);
		reportButton = (ImageButton) findViewById(R.id.btn_reportInDetail);
		commentButton = (ImageButton) findViewById(R.id.btn_commentInDetail);
		collectCheckBox = (CheckBox) findViewById(R.id.ckb_collectInDetail);
		
		tipLayout = (FrameLayout) findViewById(R.id.tipLayout);
		loadingLayout = (FrameLayout) findViewById(R.id.loadingLayout);
	}
	
	/**
	 * True from onPause until onResume; while true, showTipPopup builds its view but shows
	 * nothing.
	 */
	private boolean paused = false;
	/**
	 * With isAdd true, shows a one-line tip saying collecting succeeded or was cancelled, picked
	 * by the checkbox's current state. With isAdd false, shows a login-first tip whose wording
	 * also depends on the checkbox.
	 */
	final void showTipPopup(boolean isAdd){
		View view = null;
		if(isAdd){
			view = LayoutInflater.from(this).inflate(R.layout.optimized_popup_one_tip, null);
			if(collectCheckBox.isChecked()){
				TextView textView = (TextView) view.findViewById(R.id.tipContent);
				textView.setText(getResources().getString(R.string.tip_collect_success));
			}else{
				TextView textView = (TextView) view.findViewById(R.id.tipContent);
				textView.setText(getResources().getString(R.string.tip_collect_cancel));
			}
		}else{
			view = LayoutInflater.from(this).inflate(R.layout.optimized_popup_tip, null);
			if(collectCheckBox.isChecked()){
				TextView textView = (TextView) view.findViewById(R.id.tipContent);
				textView.setText(getResources().getString(R.string.login_first_against));
			}else{
				TextView textView = (TextView) view.findViewById(R.id.tipContent);
				textView.setText(getResources().getString(R.string.login_first_attention));
			}
		}
		
		StyleDetailsTipDismissListener listener = new StyleDetailsTipDismissListener(this, isAdd);
		if(!paused){
			new TipPopup("", findViewById(2131100214), view, true, Gravity.CENTER, 0, 0,
					listener, true);
		}
	}


	/**
	 * Builds the image fetcher and pager adapter and wires the bottom layout and buttons. The
	 * indicator text is set before the page listener is attached so the starting page shows. Must
	 * run after findViews, because it uses the views found there.
	 */
	private void setupPager(){
		imageCache = new ImageCache(this, "Style_pic");
		imageFetcher = new ImageFetcher(this, 240);
		imageFetcher.setImageCache(imageCache);
		imageFetcher.setImageFadeIn(false);
		imageFetcher.setLoadingImage(R.drawable.empty_photo);
		
		pagerAdapter = new StyleDetailPagerAdapter(this, styleList, imageFetcher);
		pageIndicator.setText(formatIndicator(position+1+"", "|", pagerAdapter.getCount()+""));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new StyleDetailPageListener(this));
		
		bottomLayout.setOnClickListener(new HideViewClickListener(this));
		// Reading the flag as true also resets it, so the bottom layout is visible only on the
		// first opening after the flag is set; later openings hide it.
		if (HomeApp.getInstance().isIntoRenderingDetail()) {
			bottomLayout.setVisibility(View.VISIBLE);
			HomeApp.getInstance().resetIntoRenderingDetail();
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
		
		backButton.setOnClickListener(new OpenMeTabListener(this));
		favoriteButton.setOnClickListener(new ShareClickListener(this));
		commentButton.setOnClickListener(new WechatShareClickListener(this));
		collectCheckBox.setOnCheckedChangeListener(new CollectCheckListener(this));
		reportButton.setOnClickListener(new CloseClickListener(this));
	}

	
	/**
	 * Callbacks for collect and uncollect requests, created with this activity when the activity
	 * object is constructed.
	 */
	Callback collectCallback = new CollectAddCallback(this);
	Callback uncollectCallback = new CollectCancelCallback(this);

	
	/**
	 * Hides the loading dialog only when it is showing; called from onStop.
	 */
	private void dismissLoading(){
		if(loadingDialog.isShowing()){
			if(loadingDialog!=null)
				loadingDialog.dismiss();
		}
	}
	
	/**
	 * Produces "index1 separator index2" with the first number at 1.8x, white and bold, and the
	 * separator at 1.1x. For example, ("1", "|", "8") gives "1 | 8".
	 */
	public SpannableString formatIndicator(String index1, String separator, String index2) {
	
		final String source = new StringBuilder(index1).append(" ").append(separator).append(" ").append(index2).toString();
		
		final SpannableString sp = new SpannableString(source);
		
		sp.setSpan(new RelativeSizeSpan(1.8f), 0, index1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
		sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, index1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0, index1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体样式加粗
		sp.setSpan(new RelativeSizeSpan(1.1f), index1.length()+1, index1.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
		return sp;
	}


	/**
	 * Moves the pager to the "pageIndex" returned by the photo viewer, or to page 0 when that
	 * extra is absent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		viewPager.setCurrentItem(data.getIntExtra("pageIndex", 0));
		Log.i("onActivity", data.getIntExtra("pageIndex", 0)+"");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_styledetail);
		
		styleList = getIntent().getParcelableArrayListExtra("styleList");
		// Defaults to 1, the second item. The tag check below reads styleList at this index.
		position = getIntent().getIntExtra("position", 1);
		showTip = getIntent().getBooleanExtra("tip", false);
		findViews();
		setupPager();
		
	    ShareSDK.initSDK(this);
		
		// A tag of "1" starts the checkbox checked; any other tag starts it unchecked.
		// checkListenerEnabled is false only while setChecked runs.
		if(styleList.get(position).getTag().equals("1")){
			checkListenerEnabled = false;
			collectCheckBox.setChecked(true);
			checkListenerEnabled = true;
		}else{
			checkListenerEnabled = false;
			collectCheckBox.setChecked(false);
			checkListenerEnabled = true;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		ShareSDK.initSDK(this);
	}


	@Override
	protected void onStart() {
		super.onStart();
		ShareSDK.initSDK(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		dismissLoading();
	}
	
	/**
	 * Runs after layout, when button widths are known; before layout getWidth would return 0. The
	 * cover's right margin becomes half the back button's width and its bottom margin 45 dp
	 * converted to pixels.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
		params.setMargins(0, 0, backButton.getWidth()/2, DensityUtils.dpToPx(45));
		coverImage.setLayoutParams(params);
	}


}
