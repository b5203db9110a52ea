/*
 * Lists lottery records page by page inside a pull-to-refresh scroll view. Page 1 is loaded on
 * every resume, on a header pull and on a tap of the network error layout; a footer pull loads the
 * next page while the cached page number is below the total. loadPage shows a progress dialog and
 * runs LotteryRecordLoadTask on a new thread. showLotteries reads the result stored under
 * "Lotteries" in AppFlowController's data store, switches between the empty layout and the list,
 * and sets the adapter. isFirstPage, set before each load, tells showLotteries whether to clear
 * the accumulated items.
 */
package com.ralratra.client.ui.sign;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Lotteries;
import com.ralratra.client.entities.Luck;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.LotteryRecordAdapter;
import com.ralratra.client.ui.view.OnFooterRefreshListener;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordActivity extends BaseActivity implements
        View.OnClickListener, OnFooterRefreshListener,
        OnHeaderRefreshListener {
    private ListView lotteryList;
    PullToRefreshView refreshLayout;
    ScrollView scrollView;
    LinearLayout emptyLayout;
    LinearLayout errorLayout;
    private LinearLayout contentLayout;
    AppFlowController cacheManager;
    /**
     * True for page-1 loads and false once a footer pull asks for a later page; showLotteries
     * clears lotteryItems only while it is true.
     */
    private boolean isFirstPage = false;
    private List<Luck> lotteryItems = new ArrayList<Luck>();
    private List<Luck> pageLotteries = new ArrayList<Luck>();
    public static final int REQUEST_CODE_RECORD = 1007;
    public static final int RESULT_CODE_RECORD = 1008;
    /**
     * contentHeight and itemHeight are filled in by updateListHeight.
     */
    int contentHeight = 0;
    int itemHeight = 0;
    int extraHeight = 0;
    boolean isLoading = false;

    Handler handler = new LotteryRecordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_record_list_layout);
        this.cacheManager = AppFlowController.getInstance(this);
        initViews();
        setupListeners();
    }

    private void initViews() {
        lotteryList = (ListView) findViewById(R.id.lv_lottery_record);
        refreshLayout = (PullToRefreshView) findViewById(R.id.pull_refresh_lottery_record_list);
        emptyLayout = (LinearLayout) findViewById(R.id.lly_no_lottery_record);
        errorLayout = (LinearLayout) findViewById(R.id.ll_product_network_error);
        contentLayout = (LinearLayout) findViewById(R.id.lly_list);
        scrollView = (ScrollView) findViewById(R.id.sv_lottery_record_list);
    }

    private void setupListeners() {
        refreshLayout.setOnFooterRefreshListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        emptyLayout.setOnClickListener(this);
        lotteryList.setFocusable(false);

        errorLayout.setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_main_top_title)).setText(getResources()
                .getString(R.string.action_bar_sign_record));

        isFirstPage = true;
    }

    @Override
    protected void onResume() {
        // Every return to the screen reloads from the first page.
        isFirstPage = true;
        loadPage("1", null);
        super.onResume();
    }

    /**
     * Page-1 calls pass null for oldLotteries; footer pulls pass the cached result.
     */
    private void loadPage(String page, Lotteries oldLotteries) {
        ProgressDialogUtil.showProgressDialog(this, getResources()
                .getString(R.string.product_details_text_dialog_loading), true);

        new Thread(new LotteryRecordLoadTask(this, page, oldLotteries)).start();
    }

    private void showAdapter(List<Luck> lotteries) {
        LotteryRecordAdapter adapter = new LotteryRecordAdapter(this, lotteries);
        lotteryList.setAdapter(adapter);
        UiHelper.setListViewHeight(lotteryList, adapter);
    }

    final void showLotteries() {
        // Same key that onFooterRefresh reads to find the current page.
        Lotteries lotteries = (Lotteries) this.cacheManager.getDataStore()
                .get("Lotteries");
        if (lotteries != null) {
            if (lotteries.lotteries != null) {
                pageLotteries = lotteries.lotteries;

                // lotteryItems starts as an empty list, so only isFirstPage decides whether
                // earlier items are dropped before this page is appended.
                if (lotteryItems != null && isFirstPage) {
                    lotteryItems.clear();
                }
                lotteryItems.addAll(pageLotteries);

                // An empty page shows the empty layout, hides the list and turns off footer
                // refresh so no further page can be pulled.
                if (pageLotteries == null || (pageLotteries.size() == 0)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    refreshLayout.setIsFooterRefresh(false);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    refreshLayout.setIsFooterRefresh(true);

                    // pageLotteries already holds every page loaded so far, since loadLotteryRecords
                    // appends each later page to the cached list.
                    showAdapter(pageLotteries);

                    updateListHeight();
                }
            } else {
                // When no result or no list is cached, the empty layout is hidden and the list's
                // visibility is left as it was.
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height; itemHeight
     * ends with the last row's height, not a sum.
     */
    private void updateListHeight() {
        ListAdapter listAdapter = lotteryList.getAdapter();
        int count = listAdapter.getCount();

        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, lotteryList);
            listItem.measure(0, 0);
            itemHeight = listItem.getMeasuredHeight();
        }

        contentHeight = contentLayout.getMeasuredHeight();

        // Posting defers the scroll task to a later message on the handler's queue, after this
        // method returns.
        handler.post(new ScrollToBottomTask(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            Lotteries oldLottries = (Lotteries) this.cacheManager
                    .getDataStore().get("Lotteries");
            // Without a cached result there is no page number to continue from, so the footer
            // refresh is completed at once.
            if (oldLottries == null) {
                refreshLayout.onFooterRefreshComplete();
                return;
            }
            isFirstPage = false;
            // parsePage turns an empty or non-numeric value into 0, so an unreadable totalPages
            // means no next page. Example: page "2" of totalPages "5" loads page "3".
            int currentPage = parsePage(oldLottries.page);

            if (currentPage < parsePage(oldLottries.totalPages)) {
                currentPage++;
                loadPage(String.valueOf(currentPage), oldLottries);
            } else {
                ToastUtil.showToast(this, getResources().getString(
                        R.string.lottery_record_no_more_text),
                        Toast.LENGTH_SHORT);

                refreshLayout.onFooterRefreshComplete();
            }
        } else {
            ToastUtil.showToastResId(this, R.string.toast_message_net,
                    Toast.LENGTH_SHORT);

            refreshLayout.onFooterRefreshComplete();
            // Offline, both refresh indicators are completed.
            refreshLayout.onHeaderRefreshComplete();
        }
    }

    /**
     * A null or empty string gives 0, as does any string AmountChecker rejects.
     */
    private int parsePage(String pageStr) {
        return (!TextUtils.isEmpty(pageStr) && AmountChecker.isNumeric(pageStr)) ? Integer
                .parseInt(pageStr) : 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_product_network_error:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net,
                            Toast.LENGTH_SHORT);
                } else {
                    // A retry after a network error starts over from page 1.
                    isFirstPage = true;
                    loadPage("1", null);
                }
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // A header pull always restarts from page 1, so showLotteries will clear the
            // accumulated items.
            isFirstPage = true;
            loadPage("1", null);
        } else {
            ToastUtil.showToastResId(this, R.string.toast_message_net,
                    Toast.LENGTH_SHORT);

            refreshLayout.onFooterRefreshComplete();
            refreshLayout.onHeaderRefreshComplete();
        }
    }
}
