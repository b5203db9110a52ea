/*
 * Applies each loaded page of cash-flow records to one of three tabs: all (what 0, code "00"),
 * income (1, "01") and outgoing (2, "02"). It also handles load failure (3). Each page is rebuilt
 * from the session cache and compared with the tab's current items according to refreshMode, where
 * 1 is pull-up and 2 is pull-down. The page is then merged and shown, or an empty message is shown
 * instead. The Refreshable flag set by YrbTabCheckListener and the Requested flag it checks are
 * cleared here, and the merged list is stored in RalraTraApplication.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.YRBMessage;
import com.ralratra.client.entities.YRBMessageList;

import java.util.List;

/**
 * 钱袋子流水
 */
class YrbListMessageHandler extends Handler {
	final YRBListActivity activity;

	YrbListMessageHandler(YRBListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {// 全部
			// A page is applied only while its tab is current. Otherwise the message is dropped,
			// and allRequested and the refresh view stay as they were.
			if ("00".equals(activity.currentTab)) {
				// allMessages is replaced by a fresh YRBMessageList built from the cached
				// "YRBMessageList" and "passportId" entries, so at this point it holds only the
				// newly loaded page.
				activity.allMessages = new YRBMessageList((List<YRBMessage>) activity.session.getCache().get("YRBMessageList"), (String) activity.session.getCache().get("passportId"));
				if (activity.refreshMode == 1) {// 上拉加载：判断是否有数据做footerLayout的显示
					// An empty page on pull-up means there is nothing more. The break leaves the
					// whole switch, so the merge, the flag resets and the refresh-complete calls
					// below are all skipped.
					if (activity.allMessages.getList().size() == 0) {// 无新数据，显示没有更多的加载状态提示
						activity.showNoMoreData(activity.allNoMore, activity.allRefreshView);
						break;
					} else { // 如果新数据的末尾和原数据的末尾是同一条数据，则也显示没有更多信息。
						if (activity.allItems.size() > 0) {
							// The last record of the new page is compared with the last record
							// already shown. If they are equal, the page counts as already shown
							// and nothing is appended.
							YRBMessage firstMessage = activity.allMessages.getList().get(activity.allMessages.getList().size() - 1);
							YRBMessage lastMessage = activity.allItems.get(activity.allItems.size() - 1);
							if (firstMessage.equals(lastMessage)) {
								activity.showNoMoreData(activity.allNoMore, activity.allRefreshView);
								break;
							}
						}
					}
				}
				if (activity.refreshMode == 2) { // 下拉刷新：判断是否有数据给予提示
					// On pull-down, a match between the newest shown record and the page's first
					// record means nothing is new. The toast is suppressed while allRefreshable is
					// still true from a tab switch.
					if (activity.allItems.size() > 0 && !activity.allMessages.getList().isEmpty()) {
						YRBMessage firstMessage = activity.allItems.get(0);
						YRBMessage lastMessage = activity.allMessages.getList().get(0);
						if (firstMessage.equals(lastMessage) && !activity.allRefreshable) {
							Toast.makeText(activity, "已经是最新了", Toast.LENGTH_SHORT).show();
						}
					}
					// A refreshed page shorter than 20 records marks the tab as having no more;
					// for example, 12 records sets allNoMore. A page of 20 or more leaves the flag
					// unchanged.
					if (activity.allMessages.getList().size() < 20) {
						activity.allNoMore = true;
					}
				}
				// A pull-down with a non-empty page replaces the shown items, while an empty page
				// keeps them. A pull-up, or any other refreshMode, appends the page to the end.
				if (activity.refreshMode == 2 && activity.allMessages.getList().size() > 0) {
					activity.allItems.clear();
				}
				activity.allItems.addAll(activity.allMessages.getList());

				// With items, this tab's view is shown, and the other tabs' views, the empty
				// layout and the no-network page are hidden. With no items at all, the tab's own
				// empty message is shown instead.
				if (activity.allItems.size() > 0) {
					activity.listContainer.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.pull_refresh_yrb_all).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.pull_refresh_yrb_in).setVisibility(View.GONE);
					activity.findViewById(R.id.pull_refresh_yrb_out).setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.GONE);
					activity.findViewById(R.id.yrb_nonet).setVisibility(View.GONE);
				} else {
					String message = (String) activity.getResources().getText(R.string.yrb_no_list);
					YRBListActivity.notifyEmptyState(activity, message);
				}
				// Resetting allRefreshable lets later pull-downs show the toast above. Clearing
				// allRequested lets YrbTabCheckListener start a new header refresh when this tab
				// is selected again.
				activity.allRefreshable = false;
				activity.allRequested = false;

				activity.allAdapter.notifyDataSetChanged();
				// The page object is given the merged item list and stored application-wide, so
				// the stored copy holds everything shown on this tab and not just the last page.
				if (activity.allMessages != null) {
					activity.allMessages.setList(activity.allItems);
					RalraTraApplication.getInstance().setYrbAllMessages(activity.allMessages);
				}
				// Both completion calls run because the load may have started from either the
				// header or the footer gesture.
				activity.allRefreshView.onHeaderRefreshComplete();
				activity.allRefreshView.onFooterRefreshComplete();
			}
			break;
		}
		case 1: {// 收入
			// The income tab follows the same steps as the all tab, using the "YRBMessageList_in"
			// entry, the in* fields and the yrb_no_in_list message.
			if ("01".equals(activity.currentTab)) {
				activity.inMessages = new YRBMessageList((List<YRBMessage>) activity.session.getCache().get("YRBMessageList_in"), (String) activity.session.getCache().get("passportId"));
				if (activity.refreshMode == 1) {// 上拉加载：判断是否有数据做footerLayout的显示
					if (activity.inMessages.getList().size() == 0) {// 无新数据，显示没有更多的加载状态提示
						activity.showNoMoreData(activity.inNoMore, activity.inRefreshView);
						break;
					} else { // 如果新数据的末尾和原数据的末尾是同一条数据，则也显示没有更多信息。
						if (activity.inItems.size() > 0) {
							YRBMessage firstMessage = activity.inMessages.getList().get(activity.inMessages.getList().size() - 1);
							YRBMessage lastMessage = activity.inItems.get(activity.inItems.size() - 1);
							if (firstMessage.equals(lastMessage)) {
								activity.showNoMoreData(activity.inNoMore, activity.inRefreshView);
								break;
							}
						}
					}
				}
				if (activity.refreshMode == 2) { // 下拉刷新：判断是否有数据给予提示
					if (activity.inItems.size() > 0 && !activity.inMessages.getList().isEmpty()) {
						YRBMessage firstMessage = activity.inItems.get(0);
						YRBMessage lastMessage = activity.inMessages.getList().get(0);
						if (firstMessage.equals(lastMessage) && !activity.inRefreshable) {
							Toast.makeText(activity, "已经是最新了", Toast.LENGTH_SHORT).show();
						}
					}
					if (activity.inMessages.getList().size() < 20) {
						activity.inNoMore = true;
					}
				}
				if (activity.refreshMode == 2 && activity.inMessages.getList().size() > 0) {
					activity.inItems.clear();
				}
				activity.inItems.addAll(activity.inMessages.getList());

				if (activity.inItems.size() > 0) {
					activity.listContainer.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.pull_refresh_yrb_all).setVisibility(View.GONE);
					activity.findViewById(R.id.pull_refresh_yrb_in).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.pull_refresh_yrb_out).setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.GONE);
					activity.findViewById(R.id.yrb_nonet).setVisibility(View.GONE);
				} else {
					String message = (String) activity.getResources().getText(R.string.yrb_no_in_list);
					YRBListActivity.notifyEmptyState(activity, message);
				}
				activity.inRefreshable = false;
				activity.inRequested = false;

				activity.inAdapter.notifyDataSetChanged();
				if (activity.inMessages != null) {
					activity.inMessages.setList(activity.inItems);
					RalraTraApplication.getInstance().setYrbInMessages(activity.inMessages);
				}
				activity.inRefreshView.onHeaderRefreshComplete();
				activity.inRefreshView.onFooterRefreshComplete();
			}
			break;
		}
		case 2: {// 支出
			// The outgoing tab follows the same steps, using "YRBMessageList_out", the out* fields
			// and yrb_no_out_list.
			if ("02".equals(activity.currentTab)) {
				activity.outMessages = new YRBMessageList((List<YRBMessage>) activity.session.getCache().get("YRBMessageList_out"), (String) activity.session.getCache().get("passportId"));
				if (activity.refreshMode == 1) {// 上拉加载：判断是否有数据做footerLayout的显示
					if (activity.outMessages.getList().size() == 0) {// 无新数据，显示没有更多的加载状态提示
						activity.showNoMoreData(activity.outNoMore, activity.outRefreshView);
						break;
					} else { // 如果新数据的末尾和原数据的末尾是同一条数据，则也显示没有更多信息。
						if (activity.outItems.size() > 0) {
							YRBMessage firstMessage = activity.outMessages.getList().get(activity.outMessages.getList().size() - 1);
							YRBMessage lastMessage = activity.outItems.get(activity.outItems.size() - 1);
							if (firstMessage.equals(lastMessage)) {
								activity.showNoMoreData(activity.outNoMore, activity.outRefreshView);
								break;
							}
						}
					}
				}
				if (activity.refreshMode == 2) { // 下拉刷新：判断是否有数据给予提示
					if (activity.outItems.size() > 0 && !activity.outMessages.getList().isEmpty()) {
						YRBMessage firstMessage = activity.outItems.get(0);
						YRBMessage lastMessage = activity.outMessages.getList().get(0);
						if (firstMessage.equals(lastMessage) && !activity.outRefreshable) {
							Toast.makeText(activity, "已经是最新了", Toast.LENGTH_SHORT).show();
						}
					}
					if (activity.outMessages.getList().size() < 20) {
						activity.outNoMore = true;
					}
				}
				if (activity.refreshMode == 2 && activity.outMessages.getList().size() > 0) {
					activity.outItems.clear();
				}
				activity.outItems.addAll(activity.outMessages.getList());

				if (activity.outItems.size() > 0) {
					activity.listContainer.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.pull_refresh_yrb_all).setVisibility(View.GONE);
					activity.findViewById(R.id.pull_refresh_yrb_in).setVisibility(View.GONE);
					activity.findViewById(R.id.pull_refresh_yrb_out).setVisibility(View.VISIBLE);
					activity.emptyLayout.setVisibility(View.GONE);
					activity.findViewById(R.id.yrb_nonet).setVisibility(View.GONE);
				} else {
					String message = (String) activity.getResources().getText(R.string.yrb_no_out_list);
					YRBListActivity.notifyEmptyState(activity, message);
				}
				activity.outRefreshable = false;
				activity.outRequested = false;

				activity.outAdapter.notifyDataSetChanged();
				if (activity.outMessages != null) {
					activity.outMessages.setList(activity.outItems);
					RalraTraApplication.getInstance().setYrbOutMessages(activity.outMessages);
				}
				activity.outRefreshView.onHeaderRefreshComplete();
				activity.outRefreshView.onFooterRefreshComplete();
			}
			break;
		}
		case 3: {// 失败后提示没网和显示没网页面
			// The failure message carries no tab, so the flag cleared belongs to whichever tab is
			// current when the message arrives.
			if ("00".equals(activity.currentTab)) { // 全部
				activity.allRequested = false;
			} else if ("01".equals(activity.currentTab)) { // 收入
				activity.inRequested = false;
			} else if ("02".equals(activity.currentTab)) { // 支出
				activity.outRequested = false;
			}
			finishLoading();
			break;
		}
		}
	}

	/**
	 * 失败后显示没网页面
	 */
	private void finishLoading() {
		// Because && binds tighter than ||, this is true only when the current tab has no items.
		// For example, a failed refresh on an income tab holding 5 items keeps them visible and
		// leaves the no-network page hidden.
		if ("00".equals(activity.currentTab) && activity.allItems.size() == 0 || "01".equals(activity.currentTab) && activity.inItems.size() == 0
				|| "02".equals(activity.currentTab) && activity.outItems.size() == 0) {
			activity.listContainer.setVisibility(View.GONE);
			activity.findViewById(R.id.pull_refresh_yrb_all).setVisibility(View.GONE);
			activity.findViewById(R.id.pull_refresh_yrb_in).setVisibility(View.GONE);
			activity.findViewById(R.id.pull_refresh_yrb_out).setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.yrb_nonet).setVisibility(View.VISIBLE);
		}
		// Refreshable is cleared for the current tab just as on success, so a later pull-down can
		// show the "latest" toast.
		if ("00".equals(activity.currentTab)) { // 全部
			activity.allRefreshable = false;
		} else if ("01".equals(activity.currentTab)) { // 收入
			activity.inRefreshable = false;
		} else if ("02".equals(activity.currentTab)) { // 支出
			activity.outRefreshable = false;
		}
		// All three refresh views are completed, not only the current tab's, so no header or
		// footer loading indicator is left running on any tab.
		activity.allRefreshView.onHeaderRefreshComplete();
		activity.allRefreshView.onFooterRefreshComplete();
		activity.inRefreshView.onHeaderRefreshComplete();
		activity.inRefreshView.onFooterRefreshComplete();
		activity.outRefreshView.onHeaderRefreshComplete();
		activity.outRefreshView.onFooterRefreshComplete();
	}
}
