/*
 * Shows one promotion's title and HTML body, taken either from a Company object in the intent or
 * fetched from the server by promotion id. onCreate and onNewIntent apply the same rule: a
 * "company" extra wins, and otherwise a positive "promotion_id" triggers loadPromotion. That
 * method sends a signed POST whose response goes to PromotionResponseHandler. The order button
 * copies the category ids into static fields of MeTabActivity before switching the main tab host.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Company;
import cn.albevex.home.R;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Styles.http.StyleHttp;

import com.melrerex.Util.SignUtil;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class PromotionActivity extends ActivityController implements View.OnClickListener {

	private ImageButton backButton;
	/**
	 * The value -1 means unset, and a promotion id from the intent is only used when it is greater
	 * than 0.
	 */
	private int promotionId = -1;
	private int categoryId = -1;
	private int subCategoryId = -1;
	private Company company=null;
     Drawable placeholderDrawable;

    TextView titleView;
    TextView contentView;


	/**
	 * Html.fromHtml renders the markup, with PromotionImageGetter supplying drawables for image
	 * tags and no custom tag handler.
	 */
	Spanned parseHtml(String html) {
		return Html.fromHtml(html, new PromotionImageGetter(this), null);
	}

	private void initViews() {
        titleView=(TextView)findViewById(R.id.promotion_title);
        contentView=(TextView)findViewById(R.id.introduce);
		backButton = (ImageButton) findViewById(R.id.promotion_back);
		backButton.setOnClickListener(this);
	}

	/**
	 * The signature covers only t, flat and aid, because token is added after signing; a parameter
	 * put in after the sign call stays outside the signature. t is the time in whole seconds, so
	 * 12345678 ms gives 12345.
	 */
	private void loadPromotion(int promotionId) {
		Map<String, String>  urlmMap=new HashMap<String, String>();
		urlmMap.put("t", String.valueOf(System.currentTimeMillis() / 1000l));
		urlmMap.put("flat", "1");
		urlmMap.put("aid", String.valueOf(promotionId));
		String sign= SignUtil.sign("YOUR_SIGN_SECRET",urlmMap);
		urlmMap.put("token", sign);

		String url="http://api.example/index.php?g=Phone&a=Articles&d=show";
		RequestParams params=new RequestParams(urlmMap);
		StyleHttp.post(url,params,new PromotionResponseHandler(PromotionActivity.this));



	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.promotion_back:
			finish();
			break;

        case R.id.order:
            // These static fields are set before the tab switch so the screen opened by start can
            // read the selection; they are process-wide state shared with MeTabActivity.
            MeTabActivity.  viewMode=1;
            MeTabActivity.  selectedAreaId=categoryId;
            MeTabActivity.selectedBudgetId=subCategoryId;
            MainTabHostActivity.start(this, 4);
            break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_promotion);
		initViews();
		Intent intent = getIntent();
		if (intent!=null&&intent.getSerializableExtra("company")!=null){
			this.company = (Company) intent.getSerializableExtra("company");
			// The company's status, type and size supply the promotion, category and sub-category
			// ids, its industry becomes the title and its website the HTML body.
			this.promotionId = company.getStatus();
			this.categoryId = company.getType();
			this.subCategoryId = company.getSize();
			titleView.setText(company.getIndustry());
			contentView.setText(parseHtml(company.getWebsite()));
		}else if ((intent != null) && (intent.getIntExtra("promotion_id", -1) > 0)) {
			this.promotionId = intent.getIntExtra("promotion_id", -1);
			loadPromotion(this.promotionId);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This follows the same rule as onCreate; the views already exist, so only the fields and
		// the text change.
		if (intent!=null&&intent.getSerializableExtra("company")!=null){
			this.company = (Company) intent.getSerializableExtra("company");
			this.promotionId = company.getStatus();
			this.categoryId = company.getType();
			this.subCategoryId = company.getSize();
			titleView.setText(company.getIndustry());
			String content=company.getWebsite();
			contentView.setText(parseHtml(content));
		}else if ((intent != null) && (intent.getIntExtra("promotion_id", -1) > 0)) {
			this.promotionId = intent.getIntExtra("promotion_id", -1);
			loadPromotion(this.promotionId);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
