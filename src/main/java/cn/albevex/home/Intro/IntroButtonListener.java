/*
 * Click handler for the intro's start button: any click asks the adapter's intro activity to
 * finish the intro.
 */
package cn.albevex.home.Intro;

import android.view.View;

class IntroButtonListener implements View.OnClickListener {

	final IntroPagerAdapter adapter;
	
    IntroButtonListener(IntroPagerAdapter introPagerAdapter){
    	this.adapter = introPagerAdapter;
    }
	
	@Override
	public void onClick(View view) {
		this.adapter.introActivity.finishIntro();
	}

}
