package cn.albevex.home.Tab.Communicate;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Data.ThreadPic;

import java.util.List;

/**
 * The pictures of a thread, one page each, with "n | total" over them; a picture can be saved or
 * shared with the thread's title and link. Tapping a picture closes the viewer.
 */
public class CheckPicOnlyActivity extends ActivityController {
	ThreadPicPagerAdapter picAdapter;
	ViewPager picPager;
	List<ThreadPic> picList;
	/** The thread's title. */
	TextView titleEdit;
	/** The thread's link, shared with a picture. */
	String siteTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_check_pic_only);
		picList = (List<ThreadPic>) getIntent().getSerializableExtra("imgs");
		siteTag = getIntent().getStringExtra("thread_url");
		titleEdit = (TextView) findViewById(R.id.pic_title);
		titleEdit.setText(getIntent().getStringExtra("thread_detail_title"));
		picPager = (ViewPager) findViewById(R.id.pic_pager);
		picAdapter = new ThreadPicPagerAdapter(this, getIntent().getLongExtra("thread_tid", 0L),
				(TextView) findViewById(R.id.pic_page));
		picAdapter.setPics(picList);
		picAdapter.setCurrentPage(picList.size());
		picPager.setAdapter(picAdapter);
		picPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				picAdapter.updatePageText(picPager);
			}
		});
		picAdapter.updatePageText(picPager);
		findViewById(R.id.pic_save).setOnClickListener(new PicLoadClickListener(this));
		findViewById(R.id.pic_share).setOnClickListener(new ImageLoadClickListener(this));
	}
}
