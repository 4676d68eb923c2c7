/*
 * Closes a PromotionResponseHandler's loading dialog; onFinish posts it 500 ms after the request
 * ends.
 */
package cn.albevex.home.Tab.Me;

class DismissDialogTask implements Runnable {

	final PromotionResponseHandler responseHandler;

	DismissDialogTask(PromotionResponseHandler responseHandler) {
		this.responseHandler = responseHandler;

	}

	@Override
	public void run() {
		responseHandler.loadingDialog.dismiss();
	}

}
