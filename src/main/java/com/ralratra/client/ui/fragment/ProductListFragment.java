/*
 * Fragment that shows a list of ServiceInfo products under a header view, which holds a risk-fund
 * line and a sold-out banner. onCreateView binds and configures the views, then shows any list
 * already held in the AppFlowController data store under "ServiceList". onResume starts a
 * ServiceFetchTask with the fragment's handler when the network is up and the list is unloaded,
 * forced or due. A pull on the header starts the same fetch. onServicesLoaded takes a fetched
 * list, or the null that fetchServiceList passes when offline; it falls back to the cached list
 * and sends STATE_ERROR when neither has items. The static flags listLoaded and forceRefresh are
 * shared by every instance and can be set from other classes.
 */
package com.ralratra.client.ui.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.RiskReserveFund;
import com.ralratra.client.entities.InitData;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.adapter.ProductAdapter;
import com.ralratra.client.ui.product.ProductDetailsActivity;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ToastUtil;

import java.util.List;

public class ProductListFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnHeaderRefreshListener {
    public static final String TAG = "ProductListFragment";
    private static final String CLASS_NAME = ProductListFragment.class.getSimpleName();
    private static final int PAGE_SIZE = 20;

    /**
     * Message codes for the handler; in this class only STATE_ERROR is sent, from onServicesLoaded
     * when no list can be shown.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public static final int REQUEST_DETAIL = 901;
    public static final int REQUEST_ACCOUNT = 902;
    /**
     * Bundle key under which onItemClick hands the clicked ServiceInfo to ProductDetailsActivity.
     */
    public static final String SERVICE_INFO_KEY = "serviceInfo";
    /**
     * Static, so any class can ask for a reload; onResume clears it right after starting a fetch,
     * so each request triggers one fetch.
     */
    public static boolean forceRefresh = false;

    /**
     * When false, the next online onResume fetches; loadServiceList sets it false when the store
     * holds no "ServiceList".
     */
    public static boolean listLoaded = false;

    private View rootView;
    private View headerView;
    ProgressBar progressBar;
    private ListView listView;
    PullToRefreshView refreshView;
    private RelativeLayout soldOutLayout;
    private LinearLayout emptyLayout;
    private TextView riskTitleView;
    private TextView soldOutTipView;
    private TextView soldOutTipView2;

    AppFlowController dataManager;
    private RiskReserveFund initData;
    private TextView titleView;
    /**
     * Filled from R.string.risksMoney in setupViews and used as the prefix of the fallback risk
     * text; it is empty until then.
     */
    private String riskMoneyText = "";
    /**
     * Receives the STATE_ERROR message and is handed to each ServiceFetchTask; onDestroy clears
     * its queue.
     */
    Handler handler = new ProductListHandler(this);

    private View.OnClickListener emptyClickListener = new EmptyClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps must run in this order: dataManager must exist before loadServiceList reads
        // the store, and bindViews must fill the fields before setupViews and loadServiceList use
        // them.
        dataManager = AppFlowController.getInstance(getActivity());
        rootView = inflater.inflate(R.layout.product_fragment, container, false);
        // Inflated with no parent because it is attached later as a ListView header in setupViews,
        // not placed in rootView.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.product_fragment_head, null);
        bindViews();
        setupViews();
        loadServiceList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, nothing is fetched and the shown list stays as it is; the risk tip below
        // is still rebound.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (!listLoaded || forceRefresh
                    || FormatUtils.isRefreshDue(TAG, 10000L)) {
                progressBar.setVisibility(View.VISIBLE);
                fetchServiceList();
                forceRefresh = false;
            }
        }
        // Runs on every resume, so text from an init response that arrived while the fragment was
        // paused still gets shown.
        bindRiskTip();
    }

    private void loadServiceList() {
        // Show the stored list, if any
        List<ServiceInfo> cachedList = (List<ServiceInfo>) dataManager.getDataStore().get("ServiceList");
        if (cachedList == null) {
            listLoaded = false;
            // The empty layout is clickable through emptyClickListener, which setupViews attaches.
            setEmptyVisible(true);
        } else {
            showServices(cachedList);
        }
    }

    /**
     * Uses the init response's product-list text when the response has data; uses riskMoneyText
     * plus the fixed sentence when the response has no data. With no response at all, it keeps the
     * current text, which setupViews has already set to that fallback. The view is made visible in
     * every case.
     */
    final void bindRiskTip() {
        RalraTraApplication app = RalraTraApplication.getInstance();
        InitDataResp initResp = app.getInitDataResp();
        if (initResp != null) {
            InitData resData = initResp.getData();
            if (resData != null) {
                riskTitleView.setText(resData.getProductListData());
            } else {
                riskTitleView.setText(riskMoneyText + "元风险备用金保障您的资金安全");
            }
        }
        riskTitleView.setVisibility(View.VISIBLE);
    }

    private void bindViews() {
        // INVISIBLE hides the top-left view but keeps its space in the title bar.
        rootView.findViewById(R.id.main_top_left).setVisibility(View.INVISIBLE);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.product_refresh);
        listView = (ListView) rootView.findViewById(R.id.product_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_product_empty);
        titleView = (TextView) rootView.findViewById(R.id.tv_main_top_title);
        // These four views live in the separately inflated header, so they are looked up on
        // headerView, not rootView.
        soldOutLayout = (RelativeLayout) headerView.findViewById(R.id.product_list_soldout);
        riskTitleView = (TextView) headerView.findViewById(R.id.risk_title);
        soldOutTipView = (TextView) headerView.findViewById(R.id.soldout_tip);
        soldOutTipView2 = (TextView) headerView.findViewById(R.id.soldout_tip2);
        progressBar = (ProgressBar) rootView.findViewById(R.id.main_pb);
    }

    @TargetApi(14)
    private void setupViews() {
        riskMoneyText = getResources().getString(R.string.risksMoney);
        // Sets the fallback risk text up front, so the line has text even before bindRiskTip runs.
        if (initData == null) {
            riskTitleView.setText(riskMoneyText + "元风险备用金保障您的资金安全");
        }
        riskTitleView.setOnClickListener(new RiskTitleClickListener(this));

        setEmptyVisible(false);
        // The header must be added before any adapter is set, because older ListView versions
        // reject addHeaderView after setAdapter. loadServiceList runs after this and is the first
        // to call setAdapter. The header also takes list position 0.
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(this);

        titleView.setText("产品列表");
        refreshView.setOnHeaderRefreshListener(this);
        // Only pulling the header triggers onHeaderRefresh; footer loading is off.
        refreshView.setIsFooterRefresh(false);
        emptyLayout.setOnClickListener(emptyClickListener);
    }

    void setEmptyVisible(boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    final void fetchServiceList() {
        // Offline, onServicesLoaded(null) still runs, so the cached list is shown (or STATE_ERROR
        // sent) and the pull header is closed.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastResId(getActivity(), R.string.toast_message_net, Toast.LENGTH_SHORT);
            onServicesLoaded(null);
        } else {
            if (forceRefresh) {
            }
            // A new task is created on every call, including each pull-to-refresh.
            new ServiceFetchTask(this, dataManager, handler).execute();
        }
    }

    /**
     * The sold-out header is updated first, then a new adapter replaces the old one on each call.
     */
    private void showServices(List<ServiceInfo> list) {
        updateSoldOutTip(list);
        ProductAdapter adapter = new ProductAdapter(getActivity(), list);
        listView.setAdapter(adapter);
    }

    /**
     * The list counts as sold out unless at least one item has sale status "2". For example,
     * statuses ["3", "2"] stop the loop at the second item and hide the banner. An empty list
     * leaves allSoldOut true, so the banner is shown.
     */
    private void updateSoldOutTip(List<ServiceInfo> list) {
        boolean allSoldOut = true;
        for (ServiceInfo info : list) {
            if (info.getSaleStatus().equals("2")) {
                allSoldOut = false;
                break;
            }
        }
        if (allSoldOut) {
            soldOutLayout.setVisibility(View.VISIBLE);
            boolean needShowSoldOutByDefault = true;
            RalraTraApplication app = RalraTraApplication.getInstance();
            InitDataResp initResp = app.getInitDataResp();
            if (initResp != null) {
                InitData resData = initResp.getData();
                if (resData != null) {
                    String tempHot = resData.getSoldOutRemind();
                    if (tempHot != null && !"".equals(tempHot)) {
                        // Splits on a literal '+'. For example, "Sold out+Stay tuned" gives two
                        // parts, one for each tip line. "A+" gives ["A"], because trailing empty
                        // strings are dropped; that array and one like "A+B+C" fail the length
                        // check and get the default texts.
                        String[] array = tempHot.split("[+]");
                        soldOutTipView.setVisibility(View.VISIBLE);
                        soldOutTipView2.setVisibility(View.VISIBLE);
                        if (array.length == 2) {
                            soldOutTipView.setText(array[0]);
                            soldOutTipView2.setText(array[1]);
                            needShowSoldOutByDefault = false;
                        } else {
                            soldOutTipView.setText("手慢啦，产品已全部卖光！");
                            soldOutTipView2.setText("敬请期待！");
                            needShowSoldOutByDefault = false;
                        }
                    }
                }
            }

            // Still true when there is no init response, no data, or an empty or null remind text;
            // in those cases the default lines are set here.
            if (needShowSoldOutByDefault) {
                soldOutTipView.setText("手慢啦，产品已全部卖光！");
                soldOutTipView2.setText("敬请期待！");
            }
        } else {
            soldOutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list falls back to the cached "ServiceList". If that is empty too, the
     * current adapter is left untouched and STATE_ERROR goes to the handler. The pull header is
     * marked complete on every path.
     */
    final void onServicesLoaded(List<ServiceInfo> list) {
        boolean failed = false;
        if (list == null || list.size() <= 0) {
            List<ServiceInfo> cachedList = (List<ServiceInfo>) dataManager.getDataStore().get("ServiceList");
            if (cachedList == null || cachedList.size() <= 0) {
                failed = true;
            } else {
                showServices(cachedList);
            }
        } else {
            showServices(list);
        }
        if (failed) {
            handler.sendEmptyMessage(STATE_ERROR);
        }
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The position counts the header, and the header row's item is null, so the null check
        // below ignores taps on the header.
        ServiceInfo info = (ServiceInfo) adapter.getAdapter().getItem(position);
        if (info != null) {
            // Logs analytics event 280202, labelled with the product's name.
            EventTracker.trackEventById(getActivity(), 280202, info.getP2pserviceName());
            if (info.getForNewUser() != null && "1".equals(info.getForNewUser())) {
            } else {
                if (info.getForNewUser() == null) {

                } else if ("2".equals(info.getForNewUser())) {
                }
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable(SERVICE_INFO_KEY, info);
            ActivityNavigator.startActivityWithBundle(getActivity(), bundle,
                    ProductDetailsActivity.class, false);
        }
    }

    /**
     * "product.passportId" holds the stored "passportId" when logged in, and the app user id
     * otherwise. "product.isNew" is "1" or "0" from isNewUser, and pendingRefresh gets the
     * same flag.
     */
    final void updateUserParams() {
        if (RalraTraApplication.getInstance().isLoggedIn()) {
            dataManager.getDataStore().put("product.passportId",
                    (String) dataManager.getDataStore().get("passportId"));
        } else {
            dataManager.getDataStore().put("product.passportId",
                    RalraTraApplication.getInstance().getLoginUserId());
        }

        RalraTraApplication.pendingRefresh = RalraTraApplication.getInstance().isNewUser();
        dataManager.getDataStore().put("product.isNew",
                RalraTraApplication.getInstance().isNewUser() ? "1" : "0");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Runs the same fetch as onResume, but does not show progressBar, since the pull header
        // shows progress itself.
        fetchServiceList();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending message and runnable, so none reach this fragment
            // after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
