/*
 * Shows the first intro step: seven tiles of recommended decoration styles under a header, where a
 * tap forwards the chosen style to ChooseModelActivity. onCreate inflates the layout, sizes the
 * tiles in initViews, creates the fallback defaultStyle and launches a StyleRecommendTask. That
 * task fills the shared styles list, tile images, labels and frames through this activity's
 * fields. Tile i in imageViews shows styles.get(i), and onClick uses the same index. While styles
 * is empty, every tap forwards defaultStyle.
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

import com.melrerex.Util.DensityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;

public class ChooseStyleActivity extends ActivityController implements View.OnClickListener {

	private int columnWidth;
	private int thinImageWidth;

	private int bigImageHeight;
	private int mediumImageHeight;
	private int smallImageHeight;
	private int tinyImageHeight;

	/**
	 * Fallback with id 0, forwarded when no loaded style applies to the tapped view.
	 */
	private Style defaultStyle; // 全部风格

	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private ImageView fourthImage;
	private ImageView fifthImage;
	private ImageView sixthImage;
	private ImageView seventhImage;

	FrameLayout firstFrame;
	FrameLayout secondFrame;
	FrameLayout thirdFrame;
	FrameLayout fourthFrame;
	FrameLayout fifthFrame;
	FrameLayout sixthFrame;
	FrameLayout seventhFrame;

	private ImageView headerImage;

	TextView firstLabel;
	TextView secondLabel;
	TextView thirdLabel;
	TextView fourthLabel;
	TextView fifthLabel;
	TextView sixthLabel;
	TextView seventhLabel;

	private int screenWidth;
	private int contentHeight;
	private int bigImageWidth;

	private int mediumWidth;

	/**
	 * Appended to by StyleRecommendTask.parseStyleList; stays empty until a response with a
	 * non-zero status parses fully.
	 */
	ArrayList<Style> styles = new ArrayList<Style>();

	/**
	 * Tiles in display order; index i is shown and labelled with styles.get(i).
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	/**
	 * Finds the views and gives each tile a pixel size so that seven tiles fill the height below
	 * the status bar and the header. It must run after setContentView and before the task is
	 * started, since the task and StyleImageListener read these layout params.
	 */
	private void initViews() {
		// Looked up first because its background bitmap sets the header height used below.
		headerImage = (ImageView) findViewById(R.id.style_header_image);

		firstImage = (ImageView) findViewById(R.id.style_first_image);
		secondImage = (ImageView) findViewById(R.id.style_second_image);
		thirdImage = (ImageView) findViewById(R.id.style_third_image);
		fourthImage = (ImageView) findViewById(R.id.style_fourth_image);
		fifthImage = (ImageView) findViewById(R.id.style_fifth_image);
		sixthImage = (ImageView) findViewById(R.id.style_sixth_image);
		seventhImage = (ImageView) findViewById(R.id.style_seventh_image);

		firstLabel = (TextView) findViewById(R.id.style_first_name_label);
		secondLabel = (TextView) findViewById(R.id.style_second_name_label);
		thirdLabel = (TextView) findViewById(R.id.style_third_name_label);
		fourthLabel = (TextView) findViewById(R.id.style_fourth_name_label);
		fifthLabel = (TextView) findViewById(R.id.style_fifth_name_label);
		sixthLabel = (TextView) findViewById(R.id.style_sixth_name_label);
		seventhLabel = (TextView) findViewById(R.id.style_seventh_name_label);

		firstFrame = (FrameLayout) findViewById(R.id.style_first_image_frame);
		secondFrame = (FrameLayout) findViewById(R.id.style_second_image_frame);
		thirdFrame = (FrameLayout) findViewById(R.id.style_third_image_frame);
		fourthFrame = (FrameLayout) findViewById(R.id.style_fourth_image_frame);
		fifthFrame = (FrameLayout) findViewById(R.id.style_fifth_image_frame);
		sixthFrame = (FrameLayout) findViewById(R.id.style_sixth_image_frame);
		seventhFrame = (FrameLayout) findViewById(R.id.style_seventh_image_frame);

		// Remains 0 when the reflection below throws, and then the status bar is counted as
		// content.
		int statusBarHeight = 0;

		try {
			// Resolves the hidden platform dimension status_bar_height by reading its resource id
			// reflectively and converting it to pixels.
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object obj = dimenClass.newInstance();
			Field field = dimenClass.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());

			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}// R$dimen.status_bar_height

		// Requires the style_header_image background to be a BitmapDrawable; any other drawable
		// makes this cast throw.
		int headerHeight = ((BitmapDrawable) headerImage.getBackground()).getBitmap().getHeight();

		screenWidth = DisplayConfig.screenWidth;
		contentHeight = DisplayConfig.screenHeight - statusBarHeight - headerHeight;

		// Size the seven tiles to fill the area below the header
		bigImageWidth = screenWidth - DensityUtils.dpToPx(20, this);

		// Three equal rows after 40 dp of gaps; e.g. contentHeight 1500 px and dpToPx(40) = 80
		// give 1420 / 3 = 473.
		bigImageHeight = (contentHeight - DensityUtils.dpToPx(40, this)) / 3;

		// Half the width left after 30 dp of gaps; a 1080 px screen with dpToPx(30) = 90 gives 990
		// / 2 = 495.
		mediumWidth = (screenWidth - DensityUtils.dpToPx(30, this)) / 2;

		mediumImageHeight = bigImageHeight;

		columnWidth = mediumWidth;

		// Two thirds of a row plus 5 dp; with 473 and dpToPx(5) = 15 this gives 315 + 15 = 330.
		smallImageHeight = mediumImageHeight * 2 / 3 + DensityUtils.dpToPx(5, this);

		// Half a column less 10 dp of gap; 495 with dpToPx(10) = 30 gives 465 / 2 = 232.
		thinImageWidth = (columnWidth - DensityUtils.dpToPx(10, this)) / 2;

		// Double the space left beside a small tile, minus 10 dp; 473 and 330 give 286 - 30 = 256.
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

		// Reapplying the params triggers a new layout pass with these sizes.
		firstImage.setLayoutParams(firstLayoutParams);
		secondImage.setLayoutParams(secondLayoutParams);
		thirdImage.setLayoutParams(thirdLayoutParams);
		fourthImage.setLayoutParams(fourthLayoutParams);
		fifthImage.setLayoutParams(fifthLayoutParams);
		sixthImage.setLayoutParams(sixthLayoutParams);
		seventhImage.setLayoutParams(seventhLayoutParams);

		// The add order defines each tile's index in styles.
		imageViews.add(firstImage);
		imageViews.add(secondImage);
		imageViews.add(thirdImage);
		imageViews.add(fourthImage);
		imageViews.add(fifthImage);
		imageViews.add(sixthImage);
		imageViews.add(seventhImage);

	}

	/**
	 * Starts ChooseModelActivity with the style under "style_choice"; ChooseModelActivity copies
	 * these extras when it opens the main tab, so the key reaches MainTabHostActivity. Finishing
	 * removes this screen from the back stack.
	 */
	public void openModelChooser(Style style) {
		Intent intent = new Intent(this, ChooseModelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("style_choice", style);
		intent.putExtras(bundle);
		startActivity(intent);

		finish();
	}

	@Override
	public void onClick(View view) {

		// With no styles loaded yet, every tap forwards defaultStyle.
		if (!styles.isEmpty()) {
			switch (view.getId()) {
			// Tile ids map to the same indices as the imageViews list.
			case R.id.style_first_image: {
				Style style = styles.get(0);
				openModelChooser(style);
				break;
			}
			case R.id.style_second_image: {
				Style style = styles.get(1);
				openModelChooser(style);
				break;
			}
			case R.id.style_third_image: {
				Style style = styles.get(2);
				openModelChooser(style);
				break;
			}
			case R.id.style_fourth_image: {
				Style style = styles.get(3);
				openModelChooser(style);
				break;
			}
			case R.id.style_fifth_image: {
				Style style = styles.get(4);
				openModelChooser(style);
				break;
			}
			case R.id.style_sixth_image: {
				Style style = styles.get(5);
				openModelChooser(style);
				break;
			}
			case R.id.style_seventh_image: {
				Style style = styles.get(6);
				openModelChooser(style);
				break;
			}
			// A view id outside the seven tiles forwards defaultStyle.
			default: {
				openModelChooser(defaultStyle);
				break;
			}
			}
		} else {
			openModelChooser(defaultStyle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Has to precede setContentView, because Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_intro_choosestyle);

		// Builds the views before the task below, which writes into them.
		initViews();

		defaultStyle = new Style();
		defaultStyle.setId(0);
		defaultStyle.setName("全部风格");

		// Executes on a fresh cached thread pool; results are written into styles and the tiles.
		new StyleRecommendTask(this, this, true).executeOn(Executors.newCachedThreadPool(), new Object[0]);

		// Taps that happen before results arrive reach onClick with styles empty.
		firstImage.setOnClickListener(this);
		secondImage.setOnClickListener(this);
		fifthImage.setOnClickListener(this);
		fourthImage.setOnClickListener(this);
		sixthImage.setOnClickListener(this);
		thirdImage.setOnClickListener(this);
		seventhImage.setOnClickListener(this);

	}

}
