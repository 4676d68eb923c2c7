/*
 * Callback handed to the city-change receiver that StylesTabActivity registers; its invoke body is
 * empty, so a city change has no effect here.
 */
package cn.albevex.home.Tab.Styles;

import cn.albevex.home.callback.VoidCallback;

class CityChangeCallback implements VoidCallback{

	final StylesTabActivity activity;
	
	CityChangeCallback(StylesTabActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void invoke() {
	}

}
