/*
 * Feeds a Gallery with rounded style images that repeat endlessly. The reported count is huge, and
 * each requested position wraps onto the real item list. Views are recycled through ViewHolder,
 * and images load through the shared ImageLoader, which switches them to FIT_XY once loaded. Each
 * cell is sized from the width and height passed to the constructor.
 */
package cn.albevex.home.Tab.Styles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.StyleInfo;

import com.example.android.bitmapfun.util.ImageCache;
import com.example.android.bitmapfun.util.ImageFetcher;
import com.melrerex.Util.ScaleTypeOnLoadListener;
import com.melrerex.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    private List<StyleInfo> items;
    private Context context;
    private ImageCache imageCache;
    private ImageFetcher imageFetcher;

    /**
     * Reference dimensions, used only to size each gallery cell in getView.
     */
    private int width;
    private int height;

    public GalleryAdapter(Context context, List<StyleInfo> items, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.items = items;

        imageFetcher = new ImageFetcher(this.context, 240);
        imageCache = new ImageCache(context, "Style_pic");

        imageFetcher.setImageCache(imageCache);
        imageFetcher.setImageFadeIn(false);
    }


    public void setItems(List<StyleInfo> items) {
        this.items = items;
    }

    // a near-endless count lets the gallery cycle through the items
    @Override
    public int getCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }

        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw virtual position, not a StyleInfo, so callers must map it back onto the
        // list by modulo themselves.
        return i;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Wraps the virtual position: with 3 items, position 7 becomes 1. This only runs when
        // getCount is nonzero, so the divisor is never zero.
        position = position % items.size();

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_style_item, null);

            holder = new ViewHolder();
            holder.imageView = (RoundedImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The rounding is set on every bind, so recycled views keep the same corners.
        holder.imageView.setCornerRadius(10);
        holder.imageView.setRounded(true);

        //image listener
        ImageLoader.getInstance().displayImage(items.get(position).getUrl(), holder.imageView, new ScaleTypeOnLoadListener(ImageView.ScaleType.FIT_XY));

        // The cell is 450/640 of the given width and 70% of the given height: for 720x1280 that
        // gives 506x896.
        convertView.setLayoutParams(new Gallery.LayoutParams(width * 450 / 640, height * 7 / 10));
        return convertView;
    }
}
