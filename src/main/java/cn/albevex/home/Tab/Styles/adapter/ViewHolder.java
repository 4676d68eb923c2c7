/*
 * Caches a cell's rounded image view so that recycled gallery cells skip the lookup.
 */
package cn.albevex.home.Tab.Styles.adapter;

import com.melrerex.widget.RoundedImageView;

class ViewHolder {
	RoundedImageView imageView;
}
