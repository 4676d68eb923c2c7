/*
 * Click handler that shares the renderer's current share bitmap, which PhotoLoadListener sets once
 * the picture loads, together with the image URL given at construction.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import com.melrerex.Util.BitmapUtils;

class ShareImageClickListener implements View.OnClickListener {
    final MamaHtmlRenderer renderer;
    private final String url;

    ShareImageClickListener(MamaHtmlRenderer renderer, String url) {
      this.renderer = renderer;
      this.url = url;
    }

    @Override
    public void onClick(View view) {
    	BitmapUtils.shareImage(renderer.context, renderer.shareBitmap, url);
    }
  }
