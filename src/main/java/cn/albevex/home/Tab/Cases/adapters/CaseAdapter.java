/*
 * Feeds a list of cases to a list or grid, alternating two row layouts. Each layout shows three
 * cover images of one case plus its name. On even positions the large image has rounded right
 * corners and the two small images are rounded top-left and bottom-left; odd positions use another
 * layout with those sides swapped. Image sizes are fixed in the constructor from the screen width.
 * Each bind sizes the image views, tags them with their case and starts the image loads, and
 * tapping any image opens that case's detail screen.
 */
package cn.albevex.home.Tab.Cases.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.SingleCaseActivity;
import cn.albevex.home.Tab.Cases.Widget.SelfDefineRoundImageView;

import com.melrerex.Util.ScaleTypeOnLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CaseAdapter  extends BaseAdapter implements View.OnClickListener{
	private LayoutInflater inflater;
	
	/**
	 * Replaced wholesale by setCases; a null list gives a count of zero, and getCase then returns
	 * null.
	 */
	private ArrayList<Case> cases;
	
	private Context context;

	private int itemWidth;

	private int itemHeight;
	
	private int smallItemWidth;

	private int smallItemHeight;


	public CaseAdapter(Context context) {
		this.context = context;
		this.cases = new ArrayList<Case>();

		// Sizes keep fixed ratios to the screen. With a 640 px screen, (640 - 44) * 360 / 596 =
		// 360, so the large image is 360 by 436 and the small ones 236 by 216. Multiplying before
		// dividing limits integer truncation; at 1080 px the results are 625 by 756 and 409 by
		// 374.
		itemWidth = (DisplayConfig.screenWidth - 44) * 360 / 596;
		itemHeight = itemWidth * 436 / 360;
		smallItemWidth = itemWidth * 236 / 360;
		smallItemHeight = smallItemWidth * 216 / 236;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The ImageLoader singleton must already be initialised with a configuration before the first
	 * bind, or displayImage fails.
	 */
	private void loadImage(String imageurl, SelfDefineRoundImageView imageView) {
		ImageLoader imageLoader = ImageLoader.getInstance(); 
		imageLoader.displayImage(imageurl,imageView, new ScaleTypeOnLoadListener(ScaleType.CENTER_CROP));
		
	}
	
	private View inflateItemLayout(int viewtype){
		View convertView = null;
		// Only types 0 and 1 occur, since getItemViewType returns nothing else; any other value
		// would yield null. With no parent passed, the layout root's own layout_ attributes are
		// ignored.
		if(viewtype == 0){
			convertView = inflater.inflate(R.layout.item_case1, null);
		}
		else if(viewtype == 1){
			convertView = inflater.inflate(R.layout.item_case2, null);
		}
		return convertView;
	}
	
	public Case getCase(int position){
		// Throws IndexOutOfBoundsException for a position outside the list; null comes back only
		// when the list itself is null.
		if(this.cases != null){
			return this.cases.get(position);
		}
		else{
			return null;
		}
	}
	
	public void setCases(ArrayList<Case> cases){
		this.cases = cases;
	}

	@Override
	public int getCount() {
		int count = 0;
		if(this.cases != null){
			count = cases.size();
		}
		return count;
	}

	@Override
	public Object getItem(int i) {
		return getCase(i);
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	// Even rows use the first layout, odd rows the second
	@Override
	public int getItemViewType(int position) {
		// Must stay in step with getViewTypeCount, which reports 2. The list recycles a row only
		// into a position of the same type, so a recycled holder always has the fields this type
		// needs.
		if(position % 2 == 0){
			return 0;
		}
		else{
			return 1;
		}
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewtype = getItemViewType(position);
		// Holder lookups and corner modes are set up only on first inflation. A recycled row keeps
		// its holder and rounding, so each bind below only sets size, tags and content.
		if(convertView == null){
			convertView = inflateItemLayout(viewtype);
			
			CaseViewHolder viewHolder = new CaseViewHolder();
			if(viewtype == 0){
				
				viewHolder.firstImage = (SelfDefineRoundImageView)convertView.findViewById(R.id.firstImage);
				viewHolder.firstImage.setCornerMode(viewHolder.firstImage.CORNER_RIGHT);
				
				viewHolder.secondImage = (SelfDefineRoundImageView)convertView.findViewById(R.id.secondImage);
				viewHolder.secondImage.setCornerMode(viewHolder.secondImage.CORNER_TOP_LEFT);
				
				viewHolder.thirdImage = (SelfDefineRoundImageView)convertView.findViewById(R.id.thirdImage);
				viewHolder.thirdImage.setCornerMode(viewHolder.thirdImage.CORNER_BOTTOM_LEFT);
				
				viewHolder.titleView = (TextView)convertView.findViewById(R.id.textViewTitle);
				viewHolder.titleLayout = (RelativeLayout)convertView.findViewById(R.id.titleLayout);
			}
			else if(viewtype == 1){
				viewHolder.fourthImage = (SelfDefineRoundImageView)convertView.findViewById(R.id.fourthImage);
				viewHolder.fourthImage.setCornerMode(viewHolder.fourthImage.CORNER_LEFT);
				
				viewHolder.fifthImage = (SelfDefineRoundImageView)convertView.findViewById(R.id.fifthImage);
				viewHolder.fifthImage.setCornerMode(viewHolder.fifthImage.CORNER_TOP_RIGHT);
				
				viewHolder.sixthImage = (SelfDefineRoundImageView)convertView.findViewById(R.id.sixthImage);
				viewHolder.sixthImage.setCornerMode(viewHolder.sixthImage.CORNER_BOTTOM_RIGHT);
				
				viewHolder.titleView = (TextView)convertView.findViewById(2131099946);
				viewHolder.titleLayout = (RelativeLayout)convertView.findViewById(2131099945);
			}
			
			convertView.setTag(viewHolder);
			
		}
		
		CaseViewHolder viewHolder = (CaseViewHolder) convertView.getTag();
		Case caseItem = cases.get(position) ;
		
		if(viewtype == 0){
			ViewGroup.LayoutParams viewLayout1 = viewHolder.firstImage.getLayoutParams();
			ViewGroup.LayoutParams viewLayout2 = viewHolder.secondImage.getLayoutParams();
			ViewGroup.LayoutParams viewLayout3 = viewHolder.thirdImage.getLayoutParams();
			ViewGroup.LayoutParams viewLayout4 = viewHolder.titleLayout.getLayoutParams();
			// Reset on each bind, because a recycled view keeps whatever scale type it last had.
			viewHolder.firstImage.setScaleType(ScaleType.CENTER);
			viewHolder.secondImage.setScaleType(ScaleType.CENTER);
			viewHolder.thirdImage.setScaleType(ScaleType.CENTER);
			
			// The large image takes the full computed item size, and the title strip gets the same
			// width with its height left to its content.
			viewLayout1.height = itemHeight;
			viewLayout1.width = itemWidth;
			
			viewLayout4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			viewLayout4.width = itemWidth;
			
			viewHolder.firstImage.setLayoutParams(viewLayout1);
			
			viewLayout2.height = smallItemHeight;
			viewLayout2.width = smallItemWidth;
			viewHolder.secondImage.setLayoutParams(viewLayout2);
			
			viewLayout3.height = smallItemHeight;
			viewLayout3.width = smallItemWidth;
			viewHolder.thirdImage.setLayoutParams(viewLayout3);
			

			// The case is stored on each image so that the single shared onClick can tell which
			// case was tapped.
			viewHolder.firstImage.setTag(caseItem);
			viewHolder.secondImage.setTag(caseItem);
			viewHolder.thirdImage.setTag(caseItem);

			viewHolder.firstImage.setOnClickListener(this);
			viewHolder.secondImage.setOnClickListener(this);
			viewHolder.thirdImage.setOnClickListener(this);
			
			// Each case needs at least three cover URLs, since indexes 0 to 2 are read
			// unconditionally.
			loadImage(caseItem.getCoverUrls().get(0), viewHolder.firstImage);
			loadImage(caseItem.getCoverUrls().get(1), viewHolder.secondImage);
			loadImage(caseItem.getCoverUrls().get(2), viewHolder.thirdImage);
			

			viewHolder.titleView.setText(caseItem.getName());

		}
		else if(viewtype == 1){
			ViewGroup.LayoutParams viewLayout1 = viewHolder.fourthImage.getLayoutParams();
			ViewGroup.LayoutParams viewLayout2 = viewHolder.fifthImage.getLayoutParams();
			ViewGroup.LayoutParams viewLayout3 = viewHolder.sixthImage.getLayoutParams();
			ViewGroup.LayoutParams viewLayout4 = viewHolder.titleLayout.getLayoutParams();
			
			viewHolder.fourthImage.setScaleType(ScaleType.CENTER);
			viewHolder.fifthImage.setScaleType(ScaleType.CENTER);
			viewHolder.sixthImage.setScaleType(ScaleType.CENTER);
			
			viewLayout1.height = itemHeight;
			viewLayout1.width = itemWidth;
			
			viewLayout4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			viewLayout4.width = itemWidth;
			
			
			viewHolder.fourthImage.setLayoutParams(viewLayout1);
			
			viewLayout2.height = smallItemHeight;
			viewLayout2.width = smallItemWidth;
			viewHolder.fifthImage.setLayoutParams(viewLayout2);
			
			viewLayout3.height = smallItemHeight;
			viewLayout3.width = smallItemWidth;
			viewHolder.sixthImage.setLayoutParams(viewLayout3);
			
			
			viewHolder.fourthImage.setTag(caseItem);
			viewHolder.fifthImage.setTag(caseItem);
			viewHolder.sixthImage.setTag(caseItem);
			
			viewHolder.fourthImage.setOnClickListener(this);
			viewHolder.fifthImage.setOnClickListener(this);
			viewHolder.sixthImage.setOnClickListener(this);
			
			loadImage(caseItem.getCoverUrls().get(0), viewHolder.fourthImage);
			loadImage(caseItem.getCoverUrls().get(1), viewHolder.fifthImage);
			loadImage(caseItem.getCoverUrls().get(2), viewHolder.sixthImage);
			

			viewHolder.titleView.setText(caseItem.getName());
		}
		
		
		return convertView;
	}
	
	@Override
	public int getViewTypeCount(){
		return 2;
	}
	
	@Override
	public void onClick(View v){
		// The tapped view's tag is the Case set in getView, and it travels as a Serializable extra
		// under "case". Casting the context to Activity for the transition requires the adapter to
		// have been built with an Activity.
		Intent intent = new Intent(context, SingleCaseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("case", (Case) (v.getTag()));
		intent.putExtras(bundle);
		context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}
	
}
