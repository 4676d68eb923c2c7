/*
 * Click handler that shares the renderer's thread through ShareSDK. It copies the app icon into
 * the picture directory for use as the attached image. It then builds the text from the bracketed
 * title, as much of the share text as fits a 140-character limit, and the share text again as the
 * trailing link, and hands all of it to ShareContentHelper.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import cn.albevex.home.HomeApp;
import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.ShareContentHelper;

import java.io.File;

/**
 * Set click listener to share thread.
 * 
 */
class ShareThreadClickListener implements View.OnClickListener{
    
    final MamaHtmlRenderer renderer;
    private final String shareText;
    
    ShareThreadClickListener(MamaHtmlRenderer renderer, String shareText) {
      this.renderer = renderer;
      this.shareText = shareText;
    }
    
    @Override
    public void onClick(View v) {
      ShareSDK.initSDK(renderer.context);
      String title = renderer.thread.getTitle().trim();
      String content = shareText;
      String image = shareText;
      String modifiedImageUrl = HomeApp.getInstance().copyAssetToFile("mama_icon.png", HomeApp.getInstance().getPicDir() + "mama_icon.png");
      File imageFile = new File(modifiedImageUrl);
      // The CJK lenticular brackets frame the title, followed by two spaces, so the title "Hi"
      // becomes "【Hi】  " with length 6.
      String formattedTitle = String.format("\u3010%1$s\u3011  ", title);
      String restString = "";
      // room left for the content within the 140 character limit
      int restSize = 140 - formattedTitle.length() - image.length();
      // Content is added only when at least 10 characters are left and the text is non-empty;
      // otherwise restString stays empty and the description is just the title and the link.
      if (restSize >= 10 && content != null && !content.equals("")) {
          // The two spaces around the content count toward the limit; with restSize 30 and 40
          // characters of content, the first 30-1-4=25 characters are kept, and " " plus 25 plus
          // "... " fills exactly 30.
          if (content.length() + " ".length() * 2 > restSize) {
              restString = " " + content.substring(0, restSize - " ".length() - "... ".length());
              restString += "... ";
          } else {
              restString = " " + content;
              restString = restString + " ";
          }
      }
      String description = formattedTitle + String.format("%1$s%2$s", restString, image);
        
      ShareContentHelper shareContentHelper;
      if (imageFile != null) {
        shareContentHelper = new ShareContentHelper(
        renderer.context, title,
             description, imageFile.getAbsolutePath(), image);
      } else {
          shareContentHelper = new ShareContentHelper(
              renderer.context, description, "", image);
        }
       shareContentHelper.share();     
    }
  }
