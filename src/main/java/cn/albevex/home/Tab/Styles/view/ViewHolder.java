/*
 * Caches a row's title, icon and arrow views in its tag; child rows set only title.
 */
package cn.albevex.home.Tab.Styles.view;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
     TextView title;
   	 ImageView icon ;
   	 ImageView arrow ;
}
