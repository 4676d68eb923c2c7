/*
 * Groups a thread row's image and text views with the search field and the filter and sort radio
 * buttons in one object.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class FilterViewHolder
{
  ImageView image;
  TextView title;
  TextView author;
  TextView forumName;
  TextView countText;
  TextView dateText;
  EditText searchInput;
  RadioButton filterAllRadio;
  RadioButton filterEssenceRadio;
  RadioButton sortDefaultRadio;
  RadioButton sortTimeRadio;
}
