/*
 * Caches the four result TextViews of one savings-result row. bindViews maps tv_save_result_1 to 4
 * onto age, yearly principal, principal and interest, in that order.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;

class SaveResultHolder {
    final SaveResultAdapter outer;
    protected TextView ageText;
    protected TextView yearPrincipalText;
    protected TextView principalText;
    protected TextView interestText;

    SaveResultHolder(SaveResultAdapter adapter) {
        super();
        outer = adapter;
    }

    final void bindViews(View view) {
        this.ageText = (TextView) view.findViewById(R.id.tv_save_result_1);
        this.yearPrincipalText = (TextView) view.findViewById(R.id.tv_save_result_2);
        this.principalText = (TextView) view.findViewById(R.id.tv_save_result_3);
        this.interestText = (TextView) view.findViewById(R.id.tv_save_result_4);
    }
}
