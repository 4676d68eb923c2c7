/*
 * Builds one detail page per style for a ViewPager. The image fills the screen width and
 * three-fifths of its height, and text fields show the content, the title and a company line.
 * Tapping the image opens the photo viewer, and tapping the company area opens company details for
 * that position. Pages are inflated fresh in each instantiateItem call and removed in destroyItem.
 */
package cn.albevex.home.Tab.Styles.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.StyleDetail;

import com.example.android.bitmapfun.util.ImageFetcher;
import com.melrerex.Util.ScaleTypeOnLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StyleDetailPagerAdapter extends PagerAdapter {

    ArrayList<StyleDetail> styles;
    Context context;
    private ImageFetcher imageFetcher;

    public StyleDetailPagerAdapter(Context context, ArrayList<StyleDetail> styles, ImageFetcher imageFetcher){
    	this.context = context;
    	this.styles = styles;
    	this.imageFetcher = imageFetcher;
	}
    
	/**
	 * A title longer than 10 characters keeps its first 11 characters and gains an ellipsis, so a
	 * 15-character title becomes 11 characters plus "...". A null title would throw.
	 */
	private String shortenTitle(String title) {
        if (title.length() > 10) {
            return title.substring(0, (10 + 1)) + "...";
        }

        return title;
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return styles.size();
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_style_detail_item, null);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		FrameLayout companyLayout = (FrameLayout) view.findViewById(R.id.company);
		// On a 720x1280 screen the image is 720x768. CENTER applies while loading, and the
		// listener switches the view to CENTER_CROP once the image has loaded.
		image.setLayoutParams(new RelativeLayout.LayoutParams(DisplayConfig.screenWidth, DisplayConfig.screenHeight * 3 / 5));
		image.setScaleType(ImageView.ScaleType.CENTER);
		ImageLoader.getInstance().displayImage(styles.get(position).getImageUrl(), image, new ScaleTypeOnLoadListener(ImageView.ScaleType.CENTER_CROP));
		image.setOnClickListener(new PhotoClickListener(this, position));
		companyLayout.setOnClickListener(new CompanyClickListener(this, position));
		TextView tvText = (TextView) view.findViewById(R.id.style_text);
		TextView tvTitle = (TextView) view.findViewById(R.id.style_title);
		TextView tvCompany = (TextView) view.findViewById(R.id.tv_company);
		
		tvText.setText(styles.get(position).getContent());
		tvTitle.setText(styles.get(position).getTitle());
		// The company line joins the shortened thumb URL and a footer string with a vertical bar.
		tvCompany.setText(String.format("%s | %s", shortenTitle(styles.get(position).getThumbUrl()),  context.getResources().getString(R.string.style_details_footer)));
		
		// A non-positive height hides the company area, but INVISIBLE still takes up layout space,
		// and its click listener stays attached.
		if( styles.get(position).getHeight() <= 0 ) {
			companyLayout.setVisibility(View.INVISIBLE);
		}
		((ViewPager) viewGroup).addView(view, 0);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

}
