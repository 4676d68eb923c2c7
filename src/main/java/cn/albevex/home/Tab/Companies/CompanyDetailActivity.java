/*
 * Shows one company passed in the "company" extra: header fields, promotion cards and two-column
 * rows of case thumbnails, the last two taken from a passed list or, when null, from per-company
 * caches. The collect button starts an add or delete task whose result reaches CollectAddCallback
 * or CollectCancelCallback. Those callbacks update the button, the company's scale (1 for
 * collected) and founded (the collection id), and broadcast the change. The add_collect and
 * cancel_collect broadcasts are received back here to update the shown cases, and popups are held
 * back while the activity is paused.
 */
package cn.albevex.home.Tab.Companies;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Company;
import cn.albevex.home.Data.InfoCard;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.HomeApp;
import cn.albevex.home.OnAddCollectReceiver;
import cn.albevex.home.OnCancelCollectReceiver;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.SingleCaseActivity;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Me.LoginActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;
import cn.albevex.home.Tab.Me.PromotionActivity;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.CollectCompanyTask;
import cn.albevex.home.task.DeleteCompanyTask;

import com.melrerex.Util.DensityUtils;
import com.melrerex.widget.TipPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class CompanyDetailActivity extends ActivityController implements OnClickListener{
	private ImageView companyImage;
    private TextView nameText;
    private TextView bookingText;
    private TextView descriptionText;
    private TextView phoneText;
    
    /**
     * Null until onCreate reads the extra; most methods here dereference it, so they must not run
     * without one.
     */
    Company company = null;
    CompanyCaseCache caseCache = new CompanyCaseCache(this);
    CompanyPromotionCache tagCache = new CompanyPromotionCache(this);
    
    /**
     * Taken from the "tip" extra. When true, cancelling asks for confirmation first, and
     * TipDismissListener closes the page after a successful cancel's tip.
     */
    boolean showTip = false;
    ImageButton collectButton;
    
	private RelativeLayout casesLayout;
	private RelativeLayout tagsLayout;
    private LinearLayout casesContainer;
    private LinearLayout tagsContainer;
    private ImageButton backButton;
    private ImageButton promoteButton;
    /**
     * Null makes showCases fall back to the case cache, and CollectChangeListener updates nothing
     * while it is null.
     */
    List<Case> cases = null;
    private OnAddCollectReceiver addCollectReceiver;
    private OnCancelCollectReceiver cancelCollectReceiver;
    /**
     * Half the screen width after 30 dp of margins. For example, 1080 px at density 3 gives (1080
     * - 90) / 2 = 495, and itemHeight is 2 * 495 / 3 = 330.
     */
    int itemWidth;
	int itemHeight;
	/**
	 * Set in onPause, cleared in onResume. While true, showCollectTip shows no popup, so its
	 * dismiss listener does not run either.
	 */
	private boolean paused = false;
	private Handler handler = new TaskLaunchHandler(this);
	/**
	 * Created once per activity; collectAddCallback and collectCancelCallback receive the results
	 * of the tasks started in onClick.
	 */
	Callback tagsCallback = new CompanyDetailSaveCallback(this);
	Callback casesCallback = new CompanyCaseListCallback(this);
	Callback companyListCallback = new CompanyListCallback(this);
	Callback collectAddCallback = new CollectAddCallback(this);
	Callback collectCancelCallback = new CollectCancelCallback(this);
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.company_intro_activity);
        initViews();
        Intent intent = getIntent();
        // Without an intent or a company extra, loadData is skipped, but the receivers are still
        // registered and message 1 is still sent.
        if(intent != null){
        	company = (Company) intent.getSerializableExtra("company");
        	showTip = intent.getBooleanExtra("tip", false);
        }
        if(company != null) loadData();
        
        IntentFilter addCollectFilter = new IntentFilter();
    	addCollectFilter.addAction("cn.albevex.home.add_collect");
    	// Adds are applied by CollectChangeListener and cancels by CaseIntentListener; both are
    	// unregistered in onDestroy.
    	addCollectReceiver = new OnAddCollectReceiver(new CollectChangeListener(this));
    	
    	IntentFilter cancelCollectFilter = new IntentFilter();
    	cancelCollectFilter.addAction("cn.albevex.home.cancel_collect");
    	cancelCollectReceiver = new OnCancelCollectReceiver(new CaseIntentListener(this));
    	
    	registerReceiver(addCollectReceiver, addCollectFilter);
    	registerReceiver(cancelCollectReceiver, cancelCollectFilter);
        handler.sendEmptyMessage(1);
    }

	private void initViews() {
		// The cast truncates the margin-reduced width before the integer halving.
		itemWidth = (int) (DisplayConfig.screenWidth - 30 * DisplayConfig.density)/2;
		itemHeight = 2 * itemWidth / 3;
		casesLayout = (RelativeLayout) findViewById(R.id.casesLayout);
		tagsLayout = (RelativeLayout) findViewById(R.id.promotionLayout);
		casesContainer = (LinearLayout) findViewById(R.id.casesContainer);
		tagsContainer = (LinearLayout) findViewById(R.id.promotionContainer);
		backButton = (ImageButton) findViewById(R.id.backButton);
		collectButton = (ImageButton) findViewById(R.id.collectButton);
		promoteButton = (ImageButton) findViewById(R.id.promoteButton);
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		promoteButton.setOnClickListener(this);
		
		companyImage = (ImageView) findViewById(R.id.companyImage);
		nameText = (TextView) findViewById(R.id.nameText);
		bookingText = (TextView)findViewById(R.id.bookingText);
	    descriptionText = (TextView) findViewById(R.id.descriptionText);
	    phoneText = (TextView) findViewById(R.id.phoneText);
	}
	void showTags(List<InfoCard> tags){
		// A null argument means use this company's cached cards; with no cache entry, tags stays
		// null and the section is hidden.
		if(tags == null){
			tagCache.loadPromotions();
			Map<Integer, List<InfoCard>> cache = tagCache.getPromotions();
			if(cache.containsKey(company.getCompanyId())){
				tags = cache.get(company.getCompanyId());
			}
		}
		
		if(tags != null){
			tagsLayout.setVisibility(View.VISIBLE);
    	    
    	    LinearLayout.LayoutParams linearLP= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    		linearLP.gravity = Gravity.LEFT;
    		tagsContainer.removeAllViews();
    		int count = 0;
    		// Backgrounds join the rows into one block: a lone card gets the single style,
    		// otherwise the first gets top, the last bottom and the rest middle. For example,
    		// three cards give top, middle, bottom. In that case count rises with i, so it equals
    		// i.
    		for(int i = 0; i < tags.size();i++){
    			View view = LayoutInflater.from(this).inflate(R.layout.promotion_layout, null);
    			if(tags.size() == 1){
    				view.setBackgroundResource(R.drawable.list_single_selector);
    			}
    			else{
    				if(count == 0){
        				view.setBackgroundResource(R.drawable.list_top_selector);
        			}
        			else if(count == tags.size() - 1){
        				view.setBackgroundResource(R.drawable.list_bottom_selector);
        			}
        			else{
        				view.setBackgroundResource(R.drawable.list_middle_selector);
        			}
        			count++;
    			}
    			
    			TextView titleText = (TextView) view.findViewById(R.id.title);
    			titleText.setText(tags.get(i).getTitle());
    			
    			// A description that is null, empty or the text "null" leaves the row with no
    			// click handler and no arrow.
    			if(tags.get(i).getDescription() == null || tags.get(i).getDescription().equals("") || tags.get(i).getDescription().equals("null")){
    				view.setOnClickListener(null);
    				view.findViewById(R.id.right_arrow).setVisibility(View.GONE);
				}
    			else {
					view.setOnClickListener(this);
					// onClick dispatches on the view id, and its promotionItem case reads this
					// card back from the tag.
					view.setTag(tags.get(i));
					view.findViewById(R.id.right_arrow).setVisibility(View.VISIBLE);
				}
    			// 10 dp of left and 15 dp of right padding, converted to pixels for this display.
    			view.setPadding(DensityUtils.dpToPx(10, this), 0, DensityUtils.dpToPx(15, this), 0);
    			tagsContainer.addView(view,linearLP);
    		}
		}
		else{
			tagsLayout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * The text follows collectButton's current selection, so callers must update the selection
	 * before calling this after a success.
	 */
	void showCollectTip(boolean success) {
		View v;
		if(success){
			v = LayoutInflater.from(this).inflate(R.layout.add_success_tip, null);
			if(collectButton.isSelected()){
				((TextView)v.findViewById(R.id.text)).setText(getResources().getString(R.string.add_collection_succ));
			}
			else{
				((TextView)v.findViewById(R.id.text)).setText(getResources().getString(R.string.collect_cancel_succ));
			}
			
		}
		else{
			v = LayoutInflater.from(this).inflate(R.layout.add_fail_tip, null);
			// A failure leaves the selection as it was: unselected means the add failed.
			if(!collectButton.isSelected()){
				((TextView)v.findViewById(R.id.text)).setText(getResources().getString(R.string.add_collection_fail));
			}
			else{
				((TextView)v.findViewById(R.id.text)).setText(getResources().getString(R.string.collect_cancel_fail));
			}
		}
		// The success flag goes to TipDismissListener, which may finish the page after a cancel.
		PopupWindow.OnDismissListener dismissListener = new TipDismissListener(this, success);
		if(!paused){
			new TipPopupWindow("", findViewById(R.id.content), v, true, Gravity.CENTER, 0, 0, dismissListener, true);
		}
	}
	
	private void loadData(){
		// Scale 1 means collected; any other value leaves the button unselected.
		if(company.getScale() == 1){
			collectButton.setSelected(true);
		}
		showCompanyInfo();
		showTags(null);
		// Here cases is still null, so the cached list is shown.
		showCases(cases);
	}
	final void showCases(List<Case> cases){
    	// Only the parameter is replaced by the cached list; the cases field keeps its value.
    	if(cases == null){
			caseCache.loadCases();
			Map<Integer, List<Case>> cache = caseCache.getCases();
			if(cache.containsKey(company.getCompanyId())){
				cases = cache.get(company.getCompanyId());
			}
		}
    	if(cases != null){
    		casesLayout.setVisibility(View.VISIBLE);
    		casesContainer.removeAllViews();
	   	    
    		LinearLayout.LayoutParams linearLP= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    		linearLP.gravity = Gravity.LEFT;
	   	    // Each row holds cases i and i + 1. For example, five cases give rows at 0, 2 and 4,
	   	    // and the last row hides its second slot. Each case needs at least one cover URL,
	   	    // since get(0) is read.
	   	    for(int i = 0;i < cases.size();i+=2){
	   	    	View view = LayoutInflater.from(this).inflate(R.layout.single_case_company_page_layout, null);
	   	    	ImageView image = (ImageView) view.findViewById(R.id.img1);
	   	    	
	   	    	ImageLoader.getInstance().displayImage(cases.get(i).getCoverUrls().get(0),image,
	   	    			new CompanyCoverLoadListener(this));
	   	    	
	   	    	TextView title = (TextView) view.findViewById(R.id.title1);
	   	    	title.setText(cases.get(i).getName());
	   	    	final FrameLayout imageLayout1 = (FrameLayout) view.findViewById(R.id.imageLayout1);
	   	    	// The tag carries the case to onClick, which opens it in SingleCaseActivity.
	   	    	imageLayout1.setTag(cases.get(i));
	   	    	imageLayout1.setOnClickListener(this);
	   	    	FrameLayout imageLayout2 = (FrameLayout) view.findViewById(R.id.imageLayout2);
	   	    	if(cases.size() > i + 1){
	   	    		imageLayout2.setVisibility(View.VISIBLE);
		   	    	ImageView image2 = (ImageView) view.findViewById(R.id.img2);
		   	    	ImageLoader.getInstance().displayImage(cases.get(i + 1).getCoverUrls().get(0), image2,
		   	    			new CompanyHeaderLoadListener(this));
		   	    	TextView title2 = (TextView) view.findViewById(R.id.title2);
		   	    	title2.setText(cases.get(i + 1).getName());
		   	    	imageLayout2.setTag(cases.get(i + 1));
		   	    	imageLayout2.setOnClickListener(this);
	   	    	}
	   	    	else{
	   	    		imageLayout2.setVisibility(View.GONE);
	   	    	}
	   	    	
	   	    	casesContainer.addView(view, linearLP);
	   	    }
    	}
    	else{
    		casesLayout.setVisibility(View.GONE);
    	}
    }
	final void showCompanyInfo(){
    	// The fax field holds the header image URL; when it is null or empty, the fixed string
    	// "pic_loading" is passed to the loader instead.
    	if(company.getFax() == null || company.getFax().equals("")){
    		ImageLoader.getInstance().displayImage("pic_loading", companyImage);
    	}
    	else
    	{
    		ImageLoader.getInstance().displayImage(company.getFax(),companyImage,
    			new CompanyImageLoadListener(this));
    	}
    	// Name, funding stage (as the booking count), address and email fill the name, booking,
    	// description and phone texts.
    	nameText.setText(company.getName());
        bookingText.setText(String.format("已有%1$s预约", company.getFundingStage()));
        descriptionText.setText(company.getAddress());
        phoneText.setText(company.getEmail());
    }
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = null;
		switch(id){
		case R.id.backButton:
			finish();
			break;
		case R.id.promoteButton:
			// Passes the company's type and size to MeTabActivity's static selection fields, then
			// opens main tab 4.
			MeTabActivity.viewMode = 1;
			MeTabActivity.selectedAreaId = company.getType();
			MeTabActivity.selectedBudgetId = company.getSize();
			MainTabHostActivity.start(this, 4);
			break;
		case R.id.collectButton:
			// When not logged in, LoginActivity opens and no task starts.
			if(!HomeApp.getInstance().isLoggedIn()){
		    	intent = new Intent(this, LoginActivity.class);
		    	startActivity(intent);
		    }
			else if(company.getScale() == 0){
				// Reached only at scale 0 and adds with the user and company ids; any other scale
				// counts as collected and goes to the cancel branch.
				CollectCompanyTask task = new CollectCompanyTask(this, true);
				task.setCallback(collectAddCallback);
				task.setMessageResId(R.string.getCollectTask);
				task.executeOn(Executors.newCachedThreadPool(), HomeApp.getInstance().getLoginUserId(), company.getCompanyId());
			}
			else{
				// With the tip flag set, cancelling waits for the dialog's positive button;
				// otherwise it deletes at once by the collection id stored in founded.
				if(showTip){
					Dialog dialog = new AlertDialog.Builder(this)
			    	.setMessage("是否取消收藏\n该收藏将消失")
			    	.setPositiveButton("是", new CollectConfirmClickListener(this))
			    	.setNegativeButton("否", new CancelClickListener(this))
			    	.create();
					dialog.show();
				}
				else{
					DeleteCompanyTask deleteTask = new DeleteCompanyTask(this, true);
					deleteTask.setCallback(collectCancelCallback);
					deleteTask.setMessageResId(R.string.deleteCollectTask);
					deleteTask.executeOn(Executors.newCachedThreadPool(), HomeApp.getInstance().getLoginUserId(), company.getFounded());
				}
				
			}
			break;
		case R.id.imageLayout1:
		case R.id.imageLayout2:
			// The tag set in showCases holds the case to open.
			Case tag = (Case) v.getTag();
			intent = new Intent(this, SingleCaseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("case", tag);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
		case R.id.promotionItem:
			InfoCard card = (InfoCard) v.getTag();
			// The card's id, title and description are written into the shown company itself, as
			// the promotion id, title and body that PromotionActivity reads.
			company.setStatus(card.getRank());
			company.setIndustry(card.getTitle());
			company.setWebsite(card.getDescription());
			intent = new Intent(this, PromotionActivity.class);
			intent.putExtra("company", company);
			startActivity(intent);
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registrations in onCreate.
		unregisterReceiver(addCollectReceiver);
		unregisterReceiver(cancelCollectReceiver);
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
	protected void onStart() {
		super.onStart();
	}

}
