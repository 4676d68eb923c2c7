/*
 * Shows seven picture tiles of recommended house types under a fixed header and opens the main tab
 * screen with the one the user taps. onCreate inflates the layout, builds the fallback
 * defaultType, sizes the tiles in initViews, then starts a ModelRecommendTask. That task fills
 * this activity's types list, tile images, labels and frame visibility directly through its
 * fields. Tile i in imageViews shows types.get(i), and onClick relies on that same index order.
 * Until types is filled, any tap opens the main tab with defaultType.
 */
package cn.albevex.home.Intro;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;
import cn.albevex.home.Tab.MainTabHostActivity;

import com.melrerex.Util.DensityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;

public class ChooseModelActivity extends ActivityController implements View.OnClickListener {

	private int columnWidth;
	private int thinImageWidth;

	private int bigImageHeight;
	private int mediumImageHeight;
	private int smallImageHeight;
	private int tinyImageHeight;

	/**
	 * Fallback with id 0, passed on whenever no recommended entry applies to a tap.
	 */
	private Type defaultType; // 全部户型

	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private ImageView fourthImage;
	private ImageView fifthImage;
	private ImageView sixthImage;
	private ImageView seventhImage;
	private ImageView headerImage;

	TextView firstLabel;
	TextView secondLabel;
	TextView thirdLabel;
	TextView fourthLabel;
	TextView fifthLabel;
	TextView sixthLabel;
	TextView seventhLabel;

	FrameLayout firstFrame;
	FrameLayout secondFrame;
	FrameLayout thirdFrame;
	FrameLayout fourthFrame;
	FrameLayout fifthFrame;
	FrameLayout sixthFrame;
	FrameLayout seventhFrame;

	private int screenWidth;
	private int contentHeight;
	private int bigImageWidth;

	private int mediumWidth;

	/**
	 * Tiles in display order, filled once by initViews; ModelRecommendTask pairs index i here with
	 * types.get(i).
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Filled by ModelRecommendTask.parseModelList, which appends every parsed entry; it stays
	 * empty until a successful response has been parsed.
	 */
	ArrayList<Type> types = new ArrayList<Type>();

	/**
	 * Looks up the views and sets each tile's pixel size so the seven tiles fit the height left
	 * under the status bar and header. It must run after setContentView and before the task
	 * starts, because the task and the image listener read these layout params.
	 */
	private void initViews() {
		firstImage = (ImageView) findViewById(R.id.first_image);
		secondImage = (ImageView) findViewById(R.id.second_image);
		thirdImage = (ImageView) findViewById(R.id.third_image);
		fourthImage = (ImageView) findViewById(R.id.fourth_image);
		fifthImage = (ImageView) findViewById(R.id.fifth_image);
		sixthImage = (ImageView) findViewById(R.id.sixth_image);
		seventhImage = (ImageView) findViewById(R.id.seventh_image);
		headerImage = (ImageView) findViewById(R.id.header_image);

		firstLabel = (TextView) findViewById(R.id.first_name_label);
		secondLabel = (TextView) findViewById(R.id.second_name_label);
		thirdLabel = (TextView) findViewById(R.id.third_name_label);
		fourthLabel = (TextView) findViewById(R.id.fourth_name_label);
		fifthLabel = (TextView) findViewById(R.id.fifth_name_label);
		sixthLabel = (TextView) findViewById(R.id.sixth_name_label);
		seventhLabel = (TextView) findViewById(R.id.seventh_name_label);

		firstFrame = (FrameLayout) findViewById(R.id.first_image_frame);
		secondFrame = (FrameLayout) findViewById(R.id.second_image_frame);
		thirdFrame = (FrameLayout) findViewById(R.id.third_image_frame);
		fourthFrame = (FrameLayout) findViewById(R.id.fourth_image_frame);
		fifthFrame = (FrameLayout) findViewById(R.id.fifth_image_frame);
		sixthFrame = (FrameLayout) findViewById(R.id.sixth_image_frame);
		seventhFrame = (FrameLayout) findViewById(R.id.seventh_image_frame);

		// Stays 0 if the reflective lookup below fails, and contentHeight then includes the status
		// bar area.
		int statusBarHeight = 0;

		try {
			// Reads the platform's internal status_bar_height resource id through reflection; that
			// int id is then resolved to pixels for this device.
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object obj = dimenClass.newInstance();
			Field field = dimenClass.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());

			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}// R$dimen.status_bar_height

		// The header height comes from its background bitmap, so the header_image background must
		// be a BitmapDrawable, because this cast has no guard.
		int headerHeight = ((BitmapDrawable) headerImage.getBackground()).getBitmap().getHeight();

		screenWidth = DisplayConfig.screenWidth;
		contentHeight = DisplayConfig.screenHeight - statusBarHeight - headerHeight;

		// Size the seven tiles to fill the area below the header
		bigImageWidth = screenWidth - DensityUtils.dpToPx(20, this);

		// Three rows of equal height share contentHeight after 40 dp of spacing; e.g.
		// contentHeight 1500 px with dpToPx(40) = 80 gives (1500 - 80) / 3 = 473.
		bigImageHeight = (contentHeight - DensityUtils.dpToPx(40, this)) / 3;

		// Two tiles sit side by side with 30 dp of horizontal spacing; e.g. a 1080 px screen with
		// dpToPx(30) = 90 gives (1080 - 90) / 2 = 495.
		mediumWidth = (screenWidth - DensityUtils.dpToPx(30, this)) / 2;

		mediumImageHeight = bigImageHeight;

		columnWidth = mediumWidth;

		// Small tiles take two thirds of a row plus 5 dp; with 473 and dpToPx(5) = 15 this is 946
		// / 3 = 315, plus 15, giving 330.
		smallImageHeight = mediumImageHeight * 2 / 3 + DensityUtils.dpToPx(5, this);

		// Two thin tiles share one column with 10 dp between them; with 495 and dpToPx(10) = 30
		// this is (495 - 30) / 2 = 232.
		thinImageWidth = (columnWidth - DensityUtils.dpToPx(10, this)) / 2;

		// Twice the height left beside a small tile, less 10 dp; with 473 and 330 this is (143 *
		// 2) - 30 = 256.
		tinyImageHeight = (mediumImageHeight - smallImageHeight) * 2 - DensityUtils.dpToPx(10, this);

		ViewGroup.LayoutParams firstLayoutParams = firstImage.getLayoutParams();
		ViewGroup.LayoutParams secondLayoutParams = secondImage.getLayoutParams();
		ViewGroup.LayoutParams thirdLayoutParams = thirdImage.getLayoutParams();
		ViewGroup.LayoutParams fourthLayoutParams = fourthImage.getLayoutParams();
		ViewGroup.LayoutParams fifthLayoutParams = fifthImage.getLayoutParams();
		ViewGroup.LayoutParams sixthLayoutParams = sixthImage.getLayoutParams();
		ViewGroup.LayoutParams seventhLayoutParams = seventhImage.getLayoutParams();

		firstLayoutParams.height = bigImageHeight;
		firstLayoutParams.width = bigImageWidth;

		secondLayoutParams.height = mediumImageHeight;
		secondLayoutParams.width = mediumWidth;

		thirdLayoutParams.height = mediumImageHeight;
		thirdLayoutParams.width = mediumWidth;

		fourthLayoutParams.height = smallImageHeight;
		fourthLayoutParams.width = columnWidth;

		fifthLayoutParams.height = smallImageHeight;
		fifthLayoutParams.width = columnWidth;

		sixthLayoutParams.height = tinyImageHeight;
		sixthLayoutParams.width = thinImageWidth;

		seventhLayoutParams.height = tinyImageHeight;
		seventhLayoutParams.width = thinImageWidth;

		// Setting the params again makes each view lay out at its new size.
		firstImage.setLayoutParams(firstLayoutParams);
		secondImage.setLayoutParams(secondLayoutParams);
		thirdImage.setLayoutParams(thirdLayoutParams);
		fourthImage.setLayoutParams(fourthLayoutParams);
		fifthImage.setLayoutParams(fifthLayoutParams);
		sixthImage.setLayoutParams(sixthLayoutParams);
		seventhImage.setLayoutParams(seventhLayoutParams);

		// This order fixes the tile index used by the task and by onClick.
		imageViews.add(firstImage);
		imageViews.add(secondImage);
		imageViews.add(thirdImage);
		imageViews.add(fourthImage);
		imageViews.add(fifthImage);
		imageViews.add(sixthImage);
		imageViews.add(seventhImage);
	}

	/**
	 * Adds the chosen type under "type" to this activity's own launch extras, so keys from the
	 * caller, such as "style_choice" from ChooseStyleActivity, reach MainTabHostActivity too. The
	 * activity must have been started with extras. Finishing it keeps the back button from
	 * returning to this chooser.
	 */
	@SuppressWarnings("unused")
	public void openMainTab(Type type) {
		Type houseType = new Type();
		Bundle bundle = getIntent().getExtras();
		bundle.putSerializable("type", type);

		Intent intent = new Intent(this, MainTabHostActivity.class);
		intent.putExtras(bundle);
		finish();
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Empty types means no response has been parsed yet, so every tap falls back to
		// defaultType.
		if (!types.isEmpty()) {
			switch (view.getId()) {
			// Each case maps a tile id to its index in types, matching the imageViews order from
			// initViews.
			case R.id.first_image: {
				Type type = types.get(0);
				openMainTab(type);
				break;
			}
			case R.id.second_image: {
				Type type = types.get(1);
				openMainTab(type);
				break;
			}
			case R.id.third_image: {
				Type type = types.get(2);
				openMainTab(type);
				break;
			}
			case R.id.fourth_image: {
				Type type = types.get(3);
				openMainTab(type);
				break;
			}
			case R.id.fifth_image: {
				Type type = types.get(4);
				openMainTab(type);
				break;
			}
			case R.id.sixth_image: {
				Type type = types.get(5);
				openMainTab(type);
				break;
			}
			case R.id.seventh_image: {
				Type type = types.get(6);
				openMainTab(type);
				break;
			}
			// Any other view id also falls back to defaultType.
			default: {
				openMainTab(defaultType);
				break;
			}
			}
		} else {
			openMainTab(defaultType);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_intro_choosemodel);

		defaultType = new Type();
		defaultType.setId(0);
		defaultType.setName("全部户型");

		initViews();

		// Runs the request on a new cached thread pool; the task writes into types and the tile
		// views, so initViews must have run first.
		new ModelRecommendTask(this, this, true).executeOn(Executors.newCachedThreadPool(), new Object[0]);

		// Listeners are attached at once; taps before the task delivers its result go to
		// defaultType.
		firstImage.setOnClickListener(this);
		secondImage.setOnClickListener(this);
		thirdImage.setOnClickListener(this);
		fourthImage.setOnClickListener(this);
		fifthImage.setOnClickListener(this);
		sixthImage.setOnClickListener(this);
		seventhImage.setOnClickListener(this);
	}
}
