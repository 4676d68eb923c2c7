/*
 * Location notify listener that runs the owner activity's vibrator for 1000 ms each time the
 * notification fires.
 */
package cn.albevex.home.Tab.Cases;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

/**
 * 位置提醒监听，触发时振动
 */
public class VibrateNotifyListener extends BDNotifyListener {
	
	/**
	 * Not assigned in this class; it must be set before onNotify runs.
	 */
	CasesLocationActivity owner;

	@Override
	public void onNotify(BDLocation location, float distance) 
	{
        owner.vibrator.vibrate(1000);
	}

	
}
