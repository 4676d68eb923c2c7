/*
 * Clickable span over an inline image that opens a link through the renderer reached via its load
 * listener; when the URL contains the image proxy path, only the text after that path's query
 * marker is opened, otherwise the whole URL is.
 */
package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

/**
 * If the url is a link to an image, opens the original image, else opens the url.
 */
    class ImageLinkSpan extends ClickableSpan {
        final SpanImageLoadListener listener;
        private final String url;

        ImageLinkSpan(SpanImageLoadListener listener, String url) {
          this.listener = listener;
          this.url = url;
        }

        @Override
        public void onClick(View view) {
        	String string = url;
        	String keyword = "/api/img/mamaquanimg.php?img=";
        	int hostEndIndex = string.lastIndexOf(keyword);  
        	int hostStartIndex = string.length(); 
        	if(hostEndIndex!=-1){
        	// The substring runs from just past the keyword to the end of the string, since
        	// hostStartIndex holds the full length.
        	String host = string.substring(hostEndIndex+keyword.length(), hostStartIndex); 
        	listener.owner.owner.openLink(host);
        	Log.i("去掉前缀的string",host);
        	Log.i("原来的string",url);

        	}else{
            Log.i("在点击里面的",url);
        	listener.owner.owner.openLink(url);
        	}
        }

      }
