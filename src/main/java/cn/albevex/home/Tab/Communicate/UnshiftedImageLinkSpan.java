/*
 * A clickable link in rendered post text that opens its target through openLink on
 * listener.owner.owner. A url that goes through the image proxy path is opened at the part after
 * its img= query instead.
 */
package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

/**
 * Link clickable span which can distinguish images link.
 * 
 */
    class UnshiftedImageLinkSpan extends ClickableSpan {
        final SpanImageLoadListener listener;
        private final String url;

        UnshiftedImageLinkSpan(SpanImageLoadListener listener, String url) {
          this.listener = listener;
          this.url = url;
        }

        @Override
        public void onClick(View view) {

        	String keyword = "/api/img/mamaquanimg.php?img=";
        	// The last occurrence of the prefix is used. For example, a url ending in
        	// mamaquanimg.php?img=X opens only X.
        	int hostEndIndex = url.lastIndexOf(keyword);  
        	// Despite its name, this is where the cut ends: the end of url.
        	int hostStartIndex = url.length(); 
        	if(hostEndIndex!=-1){
        	String host = url.substring(hostEndIndex+keyword.length(), hostStartIndex); 
          listener.owner.owner.openLink(host);
        	Log.i("去掉前缀的string",host);
        	Log.i("原来的string",url);

        	}else{
            Log.i("在点击里面的",url);
        	listener.owner.owner.openLink(url);
        	}
        }

      }
