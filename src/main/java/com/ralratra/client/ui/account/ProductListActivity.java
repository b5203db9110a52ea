/*
 * Shows the user's product orders as a paged list backed by an OrderList cached under
 * "orderListResp" in the AppFlowController data store. onCreate shows that cached list at once.
 * onResume, pull-down, the retry views and pull-up call requestOrders, which runs
 * OrderListLoadTask on a new thread and hands UI updates to ProductListHandler. Pull-down requests
 * page 1 with clearOnLoad set, so the shown list is replaced; pull-up requests the next page from
 * the cached pageNo/pageTotal with clearOnLoad off. The static needRefresh and forceReload flags
 * are shared by every instance and let other code decide whether returning here triggers a reload.
 */
package com.ralratra.client.ui.account;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.OrderList;
import com.ralratra.client.entities.P2pService;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.adapter.AccountAdapter;
import com.ralratra.client.ui.adapter.P2pServiceAdapter;
import com.ralratra.client.ui.view.OnFooterRefreshListener;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/***
 * Title: ProductListActivity Description: 我的宜定盈
 * 
 */

public class ProductListActivity extends BaseActivity implements View.OnClickListener,
        OnFooterRefreshListener, OnHeaderRefreshListener {

    public static final int STATUS_LOADING = 7;
    public static final int STATUS_EMPTY = 8;
    public static final int STATUS_ERROR = 9;

    PullToRefreshView pullRefreshView;// 下拉、上拉刷新
    ScrollView listScrollView;// 普通列表展示
    LinearLayout emptyLayout;// 空布局
    LinearLayout networkErrorLayout;// 无网络
    private LinearLayout listContainer;// ListView的上一个层容器
    LinearLayout loadErrorLayout;// 获取数据失败
    private ListView accountListView;
    private Button buyButton;// 去购买

    private TextView loadErrorText;// 获取数据失败/重试
    // 是否刷新
    public static boolean needRefresh = false;
    /**
     * When true, loadCachedOrders empties productList before appending the fetched items. Footer
     * paging sets it false so that pages accumulate.
     */
    private boolean clearOnLoad = false;// 在下拉刷新，是否加载数据之前，清除集合
    private boolean isLoadingMore = false;// 是否是加载更多
    /**
     * Static, so any caller can force one reload on the next onResume; onResume clears it right
     * after issuing the request.
     */
    public static boolean forceReload = false;

    /**
     * Accumulated items across loads. requestOrders also checks whether it is empty to decide if a
     * blocking progress dialog is needed.
     */
    List<P2pService> productList = new ArrayList<P2pService>();// 准备展示的集合
    /**
     * Holds the item list of the most recent cached response; this is the list handed to the
     * adapter.
     */
    private List<P2pService> fetchedProducts = new ArrayList<P2pService>();// 获取的集合
    int containerHeight = 0;// 容器的高度
    /**
     * Overwritten for each item in measureListHeight, so it ends as the last item's measured
     * height.
     */
    int itemHeight = 0;// item的高度
    int pendingOffset = 0;

    /**
     * Handler bound to this activity; measureListHeight posts a ScrollToSelectedTask through it.
     */
    Handler uiHandler = new ProductListHandler(this);// 更新ui

    AppFlowController dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_list_layout);
        dataManager = AppFlowController.getInstance(this);
        bindViews();
        setupViews();
        // Runs after setupViews has set clearOnLoad to true, so the first cached load replaces
        // rather than appends.
        loadCachedOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 unless the static needRefresh flag is set, for example by
        // setLoaded(true), and forceReload overrides that flag. When offline it only shows a
        // toast, and the request is still issued.
        if (needRefresh == false || forceReload) {
            if (NetworkUtil.isNetworkAvailable(this) == false) {
                ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
            }
            requestOrders("1", null);
            // Cleared after the request is issued so that a forced reload happens once per
            // setting.
            forceReload = false;
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        accountListView = (ListView) findViewById(R.id.lv_accout_money);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_account_list);
        emptyLayout = (LinearLayout) findViewById(R.id.acc_no_ying);
        networkErrorLayout = (LinearLayout) findViewById(R.id.ll_product_network_error);
        loadErrorLayout = (LinearLayout) findViewById(R.id.ll_load_err_layout);
        listContainer = (LinearLayout) findViewById(R.id.ll_acc_list);
        buyButton = (Button) findViewById(R.id.bt_acc_gotobuy);
        loadErrorText = (TextView) findViewById(R.id.tv_load_err);
        listScrollView = (ScrollView) findViewById(R.id.sv_acc_list);

    }

    private void setupViews() {

        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        emptyLayout.setOnClickListener(this);
        accountListView.setFocusable(false);
        networkErrorLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loadErrorText.setOnClickListener(this);
        accountListView.setOnItemClickListener(itemClickListener);
        ((TextView) findViewById(R.id.tv_main_top_title)).setText("我的宜定盈");
        // Must be set before loadCachedOrders runs in onCreate, which is why setupViews is called
        // first.
        clearOnLoad = true;// 第一次从网络获取数据，必须清空老数据
    }

    /**
     * 显示列表
     * 
     * @param list
     */
    private void showProducts(List<P2pService> list) {

        // Below API 16 the screen uses AccountAdapter, otherwise P2pServiceAdapter. Either way
        // UiHelper.setListViewHeight then sizes the ListView from that adapter.
        if (Build.VERSION.SDK_INT < 16) {
            AccountAdapter accountAdapter = new AccountAdapter(this, list);
            accountListView.setAdapter(accountAdapter);
            UiHelper.setListViewHeight(accountListView, accountAdapter);
        } else {
            P2pServiceAdapter accountAdapter = new P2pServiceAdapter(this, list);
            accountListView.setAdapter(accountAdapter);
            UiHelper.setListViewHeight(accountListView, accountAdapter);
        }
    }

    /**
     * 加载缓存数据
     */
    final void loadCachedOrders() {

        // If nothing is cached, or the cached response has no item list, only the empty layout is
        // hidden and the list views are left as they are.
        OrderList orderList = (OrderList) dataManager.getDataStore().get("orderListResp");
        if (orderList != null) {
            if (orderList.getP2pserviceList() != null) {
                fetchedProducts = orderList.getP2pserviceList();
                // Whether the accumulated list is replaced or extended depends on clearOnLoad:
                // header refresh and retries set it true, and footer paging sets it false.
                if (productList != null && clearOnLoad) {
                    productList.clear();
                }
                productList.addAll(fetchedProducts);
                // The null test cannot fire here because of the check above. A zero-size page
                // shows the empty layout, hides the list and disables pull-up paging.
                if (fetchedProducts == null || fetchedProducts.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listScrollView.setVisibility(View.GONE);
                    pullRefreshView.setIsFooterRefresh(false);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listScrollView.setVisibility(View.VISIBLE);
                    pullRefreshView.setIsFooterRefresh(true);
                    showProducts(fetchedProducts);

                    // Only after a pull-up load are the heights measured for scrolling; a
                    // pull-down or first load skips this step.
                    if (isLoadingMore) {
                        measureListHeight();
                    }

                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }

        } else {

            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 测量列表项和容器的高度，再交给uiHandler处理
     */
    private void measureListHeight() {
        // measure(0, 0) passes an UNSPECIFIED spec, so each item reports its natural height. Every
        // item is inflated fresh with a null convertView, so the cost grows with the item count.
        int count = accountListView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View item = accountListView.getAdapter().getView(i, null, accountListView);
            item.measure(0, 0);
            itemHeight = item.getMeasuredHeight();
        }
        // This reads the container's height from its last layout pass, which may not yet include
        // the newly set adapter.
        containerHeight = listContainer.getMeasuredHeight();
        // Posted instead of run inline, so the task runs on the UI thread after the current call
        // returns.
        uiHandler.post(new ScrollToSelectedTask(this));

    }

    /**
     * 请求数据
     */
    private void requestOrders(String pageNumber, OrderList orderList) {
        // The blocking dialog appears only when nothing is shown yet; a pull refresh over an
        // existing list relies on the pull indicator instead.
        if (productList.isEmpty()) {
            ProgressDialogUtil.showProgressDialog(this, "获取数据中...", true);
        }
        // The network load runs off the UI thread. orderList is null for page-1 loads and is the
        // cached response when paging.
        OrderListLoadTask orderListLoadTask = new OrderListLoadTask(this, pageNumber, orderList);
        new Thread(orderListLoadTask).start();

    }

    /**
     * 设置流水翻页时读取数据状态
     *
     * @see com.ralratra.client.ui.view.OnFooterRefreshListener#onFooterRefresh(com.ralratra.client.ui.view.PullToRefreshView)
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // When offline, both the footer and header indicators are completed so that whichever one
        // started stops spinning.
        if (NetworkUtil.isNetworkAvailable(this) == false) {
            ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
            pullRefreshView.onFooterRefreshComplete();
            pullRefreshView.onHeaderRefreshComplete();
            return;
        }

        OrderList orderList = (OrderList) dataManager.getDataStore().get("orderListResp");
        clearOnLoad = false;
        isLoadingMore = true;
        // Example: pageNo "2" and pageTotal "5" request page "3", while pageNo "5" shows the
        // no-more toast. A missing or non-numeric value parses to 0, so 0 < 0 fails and no request
        // is made.
        int currentPage = parsePageNumber(orderList.getPageNo());
        int maxPage = parsePageNumber(orderList.getPageTotal());
        if (currentPage < maxPage) {
            currentPage++;
            requestOrders(String.valueOf(currentPage), orderList);
        } else {
            ToastUtil.showToast(this, "没有更多了", Toast.LENGTH_SHORT);
            pullRefreshView.onFooterRefreshComplete();
        }

    }

    /**
     * 解析pageNumber
     * 
     * @param value
     * @return
     */
    private int parsePageNumber(String value) {
        // An empty or non-numeric value becomes 0, so paging treats it as no further pages.
        if (TextUtils.isEmpty(value) || AmountChecker.isNumeric(value) == false) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * 设置流水下拉刷新数据状态
     *
     * @see com.ralratra.client.ui.view.OnHeaderRefreshListener#onHeaderRefresh(com.ralratra.client.ui.view.PullToRefreshView)
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        if (NetworkUtil.isNetworkAvailable(this) == false) {
            ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
            pullRefreshView.onFooterRefreshComplete();
            pullRefreshView.onHeaderRefreshComplete();
            return;
        }
        // Resets both flags so that the page-1 result replaces the list and no post-load measuring
        // or scrolling runs.
        clearOnLoad = true;
        isLoadingMore = false;
        requestOrders("1", null);

    }

    /**
     * 该方法主要是某个界面需要刷新数据
     * 
     * @param needRefresh
     *            是否需要刷新页面
     */
    public static void setNeedRefresh(boolean needRefresh) {
        // Writes the same static flag as setLoaded: true suppresses the onResume reload, and false
        // re-enables it.
        ProductListActivity.needRefresh = needRefresh;
    }

    /**
     * 订单列表加载成功后调用：已加载时，返回本页面不再重新请求（除非forceReload）
     */
    public static void setLoaded(boolean loaded) {
        // Setting this to true after a successful load stops onResume from re-requesting when the
        // user returns, unless forceReload is set.
        ProductListActivity.needRefresh = loaded;
    }

    /**
     * 设置ListView的Item点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_acc_gotobuy:
                EventTracker.trackEventByName(ProductListActivity.this,
                        getString(R.string.mylist_buy));

                // Opens the main screen and sets its static tab index to 1 before applying the
                // slide transition to this screen.
                ActivityNavigator.startActivity(this, MainFragmentActivity.class);
                MainFragmentActivity.setCurrentTabIndex(1);
                ActivityNavigator.applySlideRightTransition(ProductListActivity.this);
                break;
            case R.id.ll_product_network_error:
                if (NetworkUtil.isNetworkAvailable(this) == false) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
                } else {
                    // Retrying from the network-error view clears the list on load and requests
                    // page 1 again; the load-error text below behaves the same way.
                    clearOnLoad = true;
                    requestOrders("1", null);
                }
                break;
            case R.id.tv_load_err:
                if (NetworkUtil.isNetworkAvailable(this) == false) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
                } else {
                    clearOnLoad = true;
                    requestOrders("1", null);
                }
                break;
            default:
                break;
        }
    }

}
