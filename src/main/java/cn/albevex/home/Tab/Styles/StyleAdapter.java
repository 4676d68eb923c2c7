/*
 * Backs a list of style thumbnails. Each row inflates an item layout and loads the style's image
 * through the shared ImageLoader, with ImageLoadCallback resizing the view once the bitmap
 * arrives. Each row also gets a StyleClickListener that opens the detail screen at that row's
 * position.
 */
package cn.albevex.home.Tab.Styles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.StyleDetail;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public
class StyleAdapter extends BaseAdapter
{

    final StyleWaterFallActivity activity;
	/**
	 * Starts empty, so getCount returns 0 before setStyles is called. setStyles stores the
	 * caller's list as given and does not notify observers itself.
	 */
	List<StyleDetail> styles;

    public StyleAdapter(StyleWaterFallActivity styleWaterFallActivity)
    {
        super();
    	styles = new ArrayList<StyleDetail>();
        activity = styleWaterFallActivity;
    }
    
    public void setStyles(List<StyleDetail> styles) {
		this.styles = styles;
	}

    public int getCount()
    {
        return styles.size();
    }

    public Object getItem(int position)
    {
        return styles.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        ImageView imageView;
        if(view == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_style_detail_item, null);
            ImageView styleImage = (ImageView)view.findViewById(R.id.style_image);
            // The tag caches the image view so that recycled rows skip the lookup; both new and
            // recycled rows read it back just below.
            view.setTag(styleImage);
        }
        imageView = (ImageView)view.getTag();
        // CENTER applies while the image is loading; ImageLoadCallback switches the view to FIT_XY
        // once the bitmap arrives.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ImageLoader.getInstance().displayImage(styles.get(position).getImageUrl(), imageView, new ImageLoadCallback(this));
        view.setOnClickListener(new StyleClickListener(this, position));
        return view;
    }
}
