/*
 * Pages through a list of image URLs with one zoomable PhotoView per page. Each page loads its
 * image, and tapping it hands its index back to the calling screen and closes it through
 * PhotoTapListener. The page count is fixed when the adapter is built.
 */
package cn.albevex.home.Tab.Cases.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.android.bitmapfun.util.ImageFetcher;
import com.melrerex.Util.ScaleTypeOnLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Holds the most recently created page, which need not be the visible one, since the pager
     * also creates neighbouring pages ahead of time.
     */
    private PhotoView currentPhotoView;
    /**
     * Computed once: a null list gives zero pages, and later changes to the list are not
     * reflected.
     */
    private int count;

    private ArrayList<String> imageUrls;
    private ImageFetcher imageFetcher;
    
    Context context;

    public PhotoPagerAdapter(ArrayList<String> imageUrls, Context context,ImageFetcher imageFetcher) {
        this.imageUrls = imageUrls;
        this.count = imageUrls == null ? 0 : imageUrls.size();
        this.context = context;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys: instantiateItem returns the view it adds, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {  
        ((ViewPager) container).removeView((View) object);  
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        currentPhotoView = new PhotoView(context);
        currentPhotoView.setScaleType(ImageView.ScaleType.CENTER);
        
        ImageLoader imageLoader = ImageLoader.getInstance();  
        imageLoader.displayImage(imageUrls.get(position), currentPhotoView);
        imageLoader.displayImage(imageUrls.get(position), currentPhotoView, new ScaleTypeOnLoadListener(ImageView.ScaleType.FIT_CENTER));

        // The listener captures this page's position, which becomes the pageIndex result.
        currentPhotoView.setOnPhotoTapListener(new PhotoTapListener(PhotoPagerAdapter.this ,position));
        ((ViewGroup) container).addView(currentPhotoView);
        return currentPhotoView;
    }
    
    @Override  
    public void finishUpdate(View container) {}
}
