package cn.albevex.home.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;

/**
 * First-launch intro: three swipeable pages; the start button on the last one leads on to
 * choosing a style.
 */
public class IntroActivity extends ActivityController {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Has to precede setContentView, or Android rejects the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_intro);

		ViewPager pager = (ViewPager) findViewById(R.id.intro_pager);
		pager.setAdapter(new IntroPagerAdapter(this, this));
	}

	/**
	 * Called by the start button: opens the style choice and closes the intro, so back does not
	 * return here.
	 */
	void finishIntro() {
		startActivity(new Intent(this, ChooseStyleActivity.class));
		finish();
	}
}
