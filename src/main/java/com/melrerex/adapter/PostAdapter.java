/*
 * Binds Post records to thread_item rows. The constructor reads two caches once. The forum list
 * for the current city site comes from ForumListCache and is used to look up each row's forum
 * name. The logged-in user's record comes from UserInfoStore, and its getSignature() gives one
 * avatar URL shown on every row. getView fills the title, the content, the forum name, a two-count
 * label and a relative time, and sets a ThreadOpenListener on the container.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.Data.Post;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Me.UserInfoStore;
import cn.albevex.home.Tab.cache.ForumListCache;

import com.melrerex.Util.DateUtil;
import com.melrerex.Util.DensityUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostAdapter extends BaseAdapter{
	
	 private List<Post> posts;
	 Context context;
	 /**
	  * Caches in memory and on disk, shows avatar_default_small for an empty URI or a failed load,
	  * and bg_sorry while loading.
	  */
	 private DisplayImageOptions imageOptions=new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true).showImageForEmptyUri(R.drawable.avatar_default_small)
				.showImageOnFail(R.drawable.avatar_default_small)
				.showStubImage(R.drawable.bg_sorry)
				.build();
	 private UserInfoStore userStore;
	 
	 private String avatarUrl;  
	 private List<Forum> forums;
	 private ForumListCache forumStore;
	 
	 private Drawable picIcon;
	 public PostAdapter(Context context, List<Post> posts) {
		super();
		this.context = context;
		this.posts = posts;
	    // ImageSpan draws the drawable within its bounds, so they are fixed here at 20 by 15 dp
	    // before any span uses it.
	    picIcon = context.getResources().getDrawable(R.drawable.pic);   
	    picIcon.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(15));    
	    
	    forums=new ArrayList<Forum>();
	    forumStore=new ForumListCache(context);
	    forumStore.load();
	    // When the current city site has no entry, forums stays empty and getForumName returns ""
	    // for every post.
	    if(forumStore.getForums().containsKey(HomeApp.getInstance().getCitySite()))
	    	forums=forumStore.getForums().get(HomeApp.getInstance().getCitySite());
	    
	    userStore=new UserInfoStore(context);
		userStore.loadUsers();
		// If the login id is not in the map, a newly constructed User is used, and its
		// getSignature() becomes avatarUrl.
		Map<String, User>userMap=userStore.getUserMap();
		String loginUserId=HomeApp.getInstance().getLoginUserId();
		User user=new User();
		if(userMap.containsKey(loginUserId))
			user=userMap.get(loginUserId);
		avatarUrl=user.getSignature();
	}
	
	
	 /**
	  * Appends " pic" and covers only "pic" with the icon. For "Hi" (length 2) the string is "Hi
	  * pic", and the span covers indices 3 to 6, so the space stays visible before the icon.
	  */
	 private SpannableString withPicIcon(String text) {    
        SpannableString sb = new SpannableString(text +" pic");   
        ImageSpan span = new ImageSpan(picIcon, ImageSpan.ALIGN_BASELINE);    
        sb.setSpan(span, text.length()+1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
        return sb;    
     }   
	 
	 /**
	  * Linear search where the first matching id wins; an unknown id gives an empty name.
	  */
	 private String getForumName(int forumId){
		 String forumName="";
		 for(Forum forum:forums){
			 if(forum.getForumId()==forumId){
				 forumName=forum.getForumName();
				 break;
			 }
		 }
		 return forumName;
	 }
	 
	 /**
	  * Only swaps the reference; the list redraws after the caller calls notifyDataSetChanged.
	  */
	 public void setPosts(List<Post> posts) {
			this.posts = posts;
	 }
	 
	 public boolean areAllItemsEnabled() {
		return false;
	 }
	 
	 @Override
	 public boolean isEnabled(int position) {
		 return false;
	 }
	 
	 public int getCount() {
		return posts!=null?posts.size():0;
	 }
	 
	 public Object getItem(int position) {
		return posts!=null?posts.get(position):null;
	 }
	
	 public long getItemId(int position) {
		return 0;
	 }
	
	 public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView=  LayoutInflater.from(context).inflate(R.layout.thread_item, null);
			ThreadHolder holder = new ThreadHolder();
			holder.container = (LinearLayout)convertView.findViewById(R.id.container);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.avatar = (ImageView)convertView.findViewById(R.id.logo);
            holder.time = (TextView)convertView.findViewById(R.id.time);
            holder.summary = (TextView)convertView.findViewById(R.id.summary);
		    holder.replyCount = (TextView)convertView.findViewById(R.id.replycount);
	        holder.tag = (TextView)convertView.findViewById(R.id.tag);
	        // Inflating with a null parent leaves no layout params, so full-width, wrap-height
	        // ones are set once per new row.
	        AbsListView.LayoutParams absLayout= new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(absLayout);
			convertView.setTag(holder);
		}

		final Post post=posts.get(position);
		// The row's view id carries the post id; getItemId always returns 0.
		convertView.setId(post.getPostId());
		
		// Every row shows the same avatarUrl. The forum name is looked up by getViewCount(),
		// content with status 2 gets the picture icon, and the counts read favCount/likeCount, so
		// 3 and 12 show "3/12".
		ThreadHolder holder = (ThreadHolder)convertView.getTag();
		
		//set thread avatar img;
		ImageLoader.getInstance().displayImage(avatarUrl, holder.avatar,imageOptions);
		//set thread title;
		holder.title.setText(post.getSignature());
		//set thread container click listener;
		holder.container.setOnClickListener(new ThreadOpenListener(this,post));    
		//set thread content, with a picture icon for status 2;
		if(post.getStatus()!=2)
			holder.time.setText(post.getContent());
		else
		    holder.time.setText(withPicIcon(post.getContent()));
		//set thread forum name;
		holder.summary.setText(getForumName(post.getViewCount()));    
		//set thread reply count;
		holder.replyCount.setText(String.format("%s/%s",post.getFavCount(),post.getLikeCount()));
		//set thread time;
		holder.tag.setText(DateUtil.formatRelativeTime(post.getUpdateTime()));
		
		
		return convertView;
	}
}
