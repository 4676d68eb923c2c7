/*
 * Shows one case: its images in a pager with a page counter and arrows, its name and description,
 * a company link, and a collect checkbox. The case arrives as the "case" extra. It is bound
 * directly when it has images; otherwise CaseInfoLoadTask is started. Collect taps go through
 * CollectCheckedListener to tasks whose callbacks set the checkbox and call showCollectTip.
 * ignoreCheckChange is state shared with those classes and is lowered around each programmatic
 * setChecked. Listeners and other classes in the package read the package-private fields directly.
 */
package cn.albevex.home.Tab.Cases;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.adapters.CaseImagePagerAdapter;
import cn.albevex.home.Tab.Styles.view.MyElasticScrollView;
import cn.albevex.home.task.Callback;
import cn.sharesdk.framework.ShareSDK;

import com.example.android.bitmapfun.util.ImageCache;
import com.example.android.bitmapfun.util.ImageFetcher;
import com.melrerex.Util.DensityUtils;
import com.melrerex.widget.TipPopup;

import java.util.ArrayList;

public class SingleCaseActivity extends ActivityController {

	private ImageFetcher imageFetcher;
	
	private ImageCache imageCache;
	
	private RelativeLayout headerLayout;

	private ImageButton menuButton;
	
	private TextView titleText;
	
	private TextView nameText;

	private TextView descriptionText;
	
	private ImageButton backButton;
	
	private ImageButton commentButton;
	
	private ImageButton shareButton;
	
	private ProgressDialog progressDialog;

	private RelativeLayout companyLayout;
	
	private ImageView hintImage;
	
	/**
	 * The case being shown. It is replaced by onNewIntent and read by the share, company, collect
	 * and callback classes.
	 */
	Case caseInfo = null;

	TextView pageIndexText;

	private MyElasticScrollView scrollView;

	FrameLayout tipLayout;

	ViewPager viewPager;

	/**
	 * The list of image URLs for the bound case. ImagePageChangeListener uses it for the counter
	 * total, and ShareClickListener indexes it by the pager's current item.
	 */
	ArrayList<String> imageUrls;

	CheckBox collectCheckBox;

	/**
	 * The id sent with collect requests. It is set from the case both before a load task runs and
	 * when bindCase runs.
	 */
	int caseId;
	
	/**
	 * Taken from the "tip" extra. When set, unchecking the box asks for confirmation, and a
	 * successful cancel closes the page when its tip is dismissed.
	 */
	boolean fromTip = false;

	CaseImagePagerAdapter caseAdapter;

	FrameLayout nextArrow;

	FrameLayout prevArrow;
	
	/**
	 * While false, programmatic changes of the collect checkbox are not handled by its listener.
	 */
	boolean ignoreCheckChange = true;

	/**
	 * Set in onPause and cleared in onResume; collect result popups are not shown while it is set.
	 */
	private boolean paused = false;
	
	/**
	 * Shows the result of a collect or cancel-collect request; flag tells whether the request succeeded.
	 */
	final void showCollectTip(boolean flag){
		// The message is picked from the checkbox state, so callers must set the checkbox to its
		// final state before calling this: after a failure the box is back where it was, so an
		// unchecked box means the collect failed.
		View view;
		if(flag){
			view = LayoutInflater.from(this).inflate(R.layout.case_collect_success, null);
			if(collectCheckBox.isChecked()){
				((TextView)view.findViewById(R.id.collect_message)).setText(getResources().getString(R.string.collect_success));
			}else{
				((TextView)view.findViewById(R.id.collect_message)).setText(getResources().getString(R.string.cancel_collect_success));
			}
		}else{
			view = LayoutInflater.from(this).inflate(R.layout.case_collect_failed, null);
			if(!collectCheckBox.isChecked()){
				((TextView)view.findViewById(R.id.collect_message)).setText(getResources().getString(R.string.collect_failed));
			}else{
				((TextView)view.findViewById(R.id.collect_message)).setText(getResources().getString(R.string.cancel_collect_failed));
			}
		}
		// flag is passed on so only a success tip can finish the activity when it closes.
		PopupDismissListener dismissListener = new PopupDismissListener(this, flag);
		// While paused no popup is created, so its dismiss listener never runs and the activity is
		// not finished from here.
		if(!paused){
			new TipPopup("",findViewById(R.id.layoutlayout), view, true, Gravity.CENTER, 0, 0, dismissListener,true);
		}
	}

	/**
	 * Copies caseInfo into the views and sets up the image pager; it does nothing when caseInfo is
	 * null.
	 */
	final void bindCase(){
		if(caseInfo != null){
			// A bid above zero puts the company name in the title; otherwise the company row is
			// made invisible, which still keeps its space in the layout.
			if(caseInfo.getBid() > 0){
				titleText.setText(String.format("%s | %s",caseInfo.getCompany(), getResources().getString(R.string.bbs_make_line)));
			}else{
				companyLayout.setVisibility(View.INVISIBLE);
			}
			// Only the string "1" counts as collected; null or any other value leaves the box
			// unchecked.
			if(caseInfo.getCollect() != null && caseInfo.getCollect().equals("1")){
				ignoreCheckChange = false;
				collectCheckBox.setChecked(true);
				ignoreCheckChange = true;
			}else{
				ignoreCheckChange = false;
				collectCheckBox.setChecked(false);
				ignoreCheckChange = true;
			}
			descriptionText.setText(caseInfo.getDesc());
			nameText.setText(caseInfo.getName());
			imageUrls = new ArrayList<String>();
			imageUrls.addAll(caseInfo.getImageUrls());
			// The counter starts at the first image, for example "1 | 4" for four images.
			pageIndexText.setText(buildCountSpan("1", "|", ""+imageUrls.size()));
			caseId = caseInfo.getId();
			caseAdapter = new CaseImagePagerAdapter(this, caseInfo, imageFetcher);
			viewPager.setAdapter(caseAdapter);
			viewPager.setCurrentItem(0);	
			viewPager.setOnPageChangeListener(new ImagePageChangeListener(this)); 
		}
	}
	
	/**
	 * Builds "start middle end" joined by single spaces. start is made 1.8 times larger, white and
	 * bold, and the one character after the first space is made 1.1 times larger. For "3", "|",
	 * "12" the text is "3 | 12": [0,1) covers "3" and [2,3) covers "|".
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

	/**
	 * Needs setContentView to have run, because every view is looked up here. It also reads the
	 * intent extras, so it must run before the listeners in onCreate rely on caseInfo.
	 */
	public void initViews(){
		pageIndexText = (TextView)findViewById(R.id.guide_hint_page);
		menuButton = (ImageButton)findViewById(R.id.bt_menu);
		companyLayout = (RelativeLayout)findViewById(R.id.company_arrow_layout);
		headerLayout = (RelativeLayout)findViewById(R.id.case_header_layout);
		tipLayout = (FrameLayout)findViewById(R.id.case_guide_layout);
		hintImage = (ImageView)findViewById(R.id.guide_hint_img);
		viewPager = (ViewPager)findViewById(R.id.case_header_viewpager);
		backButton = (ImageButton)findViewById(R.id.bt_close_case);
		titleText = (TextView)findViewById(2131099874);
		nameText = (TextView)findViewById(2131099757);
		descriptionText = (TextView)findViewById(2131099875);
		commentButton = (ImageButton)findViewById(2131099878);
		shareButton = (ImageButton)findViewById(R.id.bt_share_case);
		collectCheckBox = (CheckBox)findViewById(R.id.checkbox_case_collect);
		scrollView = (MyElasticScrollView)findViewById(R.id.singlecase_scrollview);
		nextArrow = (FrameLayout)findViewById(R.id.next_arrow_layout);
		prevArrow = (FrameLayout)findViewById(R.id.prev_arrow_layout);
		
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		tipLayout.setOnClickListener(new HideViewListener(this));
		// The guide overlay is shown only while the app-level flag is set, and the flag is reset
		// right after showing it. A tap on the overlay is handled by HideViewListener.
		if(HomeApp.getInstance().isIntoCaseDetail()){
			tipLayout.setVisibility(View.VISIBLE);
			HomeApp.getInstance().resetIntoCaseDetail();
		}else{
			tipLayout.setVisibility(View.GONE);
		}
		// The image header takes the full screen width and 60% of the height; for a
		// 1280-pixel-tall screen that is 768 pixels.
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayConfig.screenWidth, (int)(DisplayConfig.screenHeight * 0.6)));
		imageFetcher = new ImageFetcher(this, 240);
		imageCache = new ImageCache(this, "cases_image_cache");
		imageFetcher.setImageCache(imageCache);
		imageFetcher.setLoadingImage(R.drawable.loading);
		Bundle extras = getIntent().getExtras();
		caseInfo = (Case)extras.getSerializable("case");
		fromTip = extras.getBoolean("tip", false);
		// When the case has no images, the box is set checked with the flag lowered, so no collect
		// request starts, and the full case is loaded in the background.
		if(caseInfo == null || caseInfo.getImageUrls() == null || caseInfo.getImageUrls().size() == 0){
			caseId = caseInfo.getId();
			ignoreCheckChange = false;
			collectCheckBox.setChecked(true);
			ignoreCheckChange = true;
			new CaseInfoLoadTask(this, this, true).execute();
		}else{
			bindCase();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 comes from SingleCaseImageActivity on back, with "pageIndex" holding the
		// image viewed there, so the pager returns to that image.
		if(resultCode == 1){
			this.viewPager.setCurrentItem(data.getIntExtra("pageIndex", 0));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and initViews has to come after
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.singlecase_view);
		initViews();
		ShareSDK.initSDK(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("请稍后...");
		companyLayout.setOnClickListener(new CompanyOpenListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		// The checkbox listener is attached after initViews, so the checkbox changes made while
		// initialising do not reach it.
		collectCheckBox.setOnCheckedChangeListener(new CollectCheckedListener(this));
		commentButton.setOnClickListener(new ShareCaseListener(this));
		backButton.setOnClickListener(new CloseCaseListener(this));
		menuButton.setOnClickListener(new OpenMeTabListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Repeats the routing of initViews for a new case in the same activity, but leaves the
		// checkbox as it is while a load task runs.
		if(intent != null){
			Bundle extras = intent.getExtras();
			caseInfo = (Case)extras.getSerializable("case");
			fromTip = extras.getBoolean("tip", false);
			if(caseInfo == null || caseInfo.getImageUrls() == null || caseInfo.getImageUrls().size() == 0){
				caseId = caseInfo.getId();
				new CaseInfoLoadTask(this, this, true).execute();
			}else{
				bindCase();
			}	

		}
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
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The progress dialog is dismissed when the activity stops, so it does not stay showing
		// over a hidden screen.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Views have their measured size once the window has focus, so the hint image margin is
		// set here. It sits half the menu button's width from the right edge and 45 dp above the
		// bottom, and is set again on each focus change.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)hintImage.getLayoutParams();
		params.setMargins(0, 0, menuButton.getWidth()/2, DensityUtils.dpToPx(45));
		hintImage.setLayoutParams(params);
	}
	
	/**
	 * Both callbacks are created as field initializers holding this activity, and
	 * CollectCheckedListener hands them to its tasks.
	 */
	Callback collectCallback = new AddCollectCallback(this);
	
	Callback cancelCollectCallback = new CancelCollectCallback(this);
	
	
}
