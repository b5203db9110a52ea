/*
 * Loads product details off the main thread and hands them to the details activity. Before the
 * work starts it shows a progress dialog, unless the refresh view reports shielding. The
 * background step saves the product id, starts the flow controller's detail load with the given
 * handler and reads the result from the shared data store under "ProductDetail". On completion the
 * activity is refreshed with that result and the dialog is dismissed.
 */
package com.ralratra.client.ui.product;

import android.os.AsyncTask;
import android.os.Handler;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.common.util.ProgressDialogUtil;

class ProductDetailLoadTask extends AsyncTask<Void, Void, ServiceInfo> {

    final ProductDetailsActivity activity;
    private AppFlowController flowController;
    private Handler handler;

    public ProductDetailLoadTask(ProductDetailsActivity productdetailsactivity, AppFlowController appflowcontroller, Handler handler) {
        activity = productdetailsactivity;
        flowController = appflowcontroller;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.refreshView.isShielding())
            return;
        else {
            ProgressDialogUtil.showProgressDialog(activity, "获取数据中...", true);
            return;
        }
    }

    protected ServiceInfo loadDetail(Void avoid[]) {
        activity.saveProductId();
        flowController.loadProductDetail(handler);

        // Reads whatever the load call left in the data store; if nothing is stored under that
        // key, the activity receives null.
        return (ServiceInfo) flowController.getDataStore().get("ProductDetail");
    }

    protected void onDetailLoaded(ServiceInfo serviceinfo) {
        super.onPostExecute(serviceinfo);
        activity.onRefreshFinished(serviceinfo);
        ProgressDialogUtil.dismissProgressDialog();
    }

	@Override
    protected ServiceInfo doInBackground(Void... novoid) {
        return loadDetail(novoid);
    }

    @Override
    protected void onPostExecute(ServiceInfo serviceinfo) {
        onDetailLoaded(serviceinfo);
    }
}
