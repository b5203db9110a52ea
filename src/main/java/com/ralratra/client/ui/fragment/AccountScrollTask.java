/*
 * Scrolls scrollView to x listPosition and y viewHeight − 5×itemHeight − itemHeight/10; viewHeight
 * 1000 and itemHeight 100 give 490.
 */
package com.ralratra.client.ui.fragment;

class AccountScrollTask implements Runnable {
    final AccountFragment fragment;

    AccountScrollTask(AccountFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.scrollView.scrollTo(fragment.listPosition, fragment.viewHeight - fragment.itemHeight * 5 - fragment.itemHeight / 10);
    }
}
