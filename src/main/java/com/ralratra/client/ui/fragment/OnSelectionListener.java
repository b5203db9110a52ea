/*
 * Single-method callback through which a selection is reported by position.
 */
package com.ralratra.client.ui.fragment;

public interface OnSelectionListener {
    public void onSelected(int position);

}
