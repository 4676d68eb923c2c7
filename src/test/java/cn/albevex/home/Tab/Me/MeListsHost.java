package cn.albevex.home.Tab.Me;

import android.view.View;
import android.widget.ListView;

import cn.albevex.home.HomeApp;

/** Test set-up of the Me tab's lists: the seeded user's session and the list rows. */
final class MeListsHost {
	private MeListsHost() {}

	/** Logs in as the seeded user 1001 (session hash 5e1d0c1a), as a login would leave it. */
	static void login() {
		HomeApp.getInstance().setLoggedIn(true);
		HomeApp.getInstance().setLoginUserId("1001");
		HomeApp.getInstance().setLoginUserHash("5e1d0c1a");
	}

	/** The view of a list row as its adapter binds it; row 0 is the pull header. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
