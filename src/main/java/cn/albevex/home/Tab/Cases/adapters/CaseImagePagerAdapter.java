/*
 * Pages through a case's images, one ImageView per page, each loaded from its URL; tapping a page
 * opens the full image viewer at that page. The view itself serves as the page key:
 * instantiateItem adds and returns it, isViewFromObject compares it with equals, and destroyItem
 * removes it.
 */
package cn.albevex.home.Tab.Cases.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.albevex.home.Tab.Cases.Model.Case;

import com.example.android.bitmapfun.util.ImageFetcher;
import com.melrerex.Util.ScaleTypeOnLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CaseImagePagerAdapter extends PagerAdapter {
    /**
     * Filled once from the case in the constructor, so the page count follows the URLs as they
     * were at that time.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ImageFetcher imageFetcher;
    /**
     * Package-private so that CaseImageClickListener can read the case and the context.
     */
    Case caseItem;
    
    Context context;
    
    public CaseImagePagerAdapter(Context context,Case caseItem, ImageFetcher imageFetcher) {
        super();
        this.caseItem = caseItem;
        this.imageUrls.addAll(caseItem.getImageUrls());
        this.context = context;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		
		ImageLoader imageLoader = ImageLoader.getInstance();  
		imageLoader.displayImage(imageUrls.get(position), imageView,new ScaleTypeOnLoadListener(ImageView.ScaleType.CENTER_CROP));
		
		// Each page's listener keeps its own position, which the viewer receives as its starting
		// page.
		imageView.setOnClickListener(new CaseImageClickListener(CaseImagePagerAdapter.this ,position));
		
		((ViewPager)container).addView(imageView, 0);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
	
	
}
