/*
 * Accordion-style click handler for ProblemActivity's list: a tap collapses every other problem,
 * toggles the tapped one, redraws the adapter and scrolls the list to that row.
 */
package com.ralratra.client.ui.more;

import android.view.View;
import android.widget.AdapterView;

import com.ralratra.client.entities.Problem;
import com.ralratra.client.ui.adapter.ProblemAdapter;

import java.util.ArrayList;

/**
 * 问题列表项点击监听器
 *
 */
class ProblemItemClickListener implements AdapterView.OnItemClickListener {
	final ProblemActivity problemActivity;
	final ArrayList problems;
	final ProblemAdapter adapter;
	
	ProblemItemClickListener(ProblemActivity problemActivity, ArrayList problems, ProblemAdapter adapter) {
		this.problemActivity = problemActivity;
		this.problems = problems;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The loop skips position, so the tapped item keeps its old state for the toggle below;
		// tapping open row 2 leaves every row closed.
		for (int j = 0; j < problems.size(); j++) {
			Problem question = (Problem) problems.get(j);
			if (j != position) {
				question.setShowContent(false);
			}
		}

		if (((Problem) problems.get(position)).getShowContent()) {
			((Problem) problems.get(position)).setShowContent(false);
		} else {
			((Problem) problems.get(position)).setShowContent(true);
		}
		// The adapter redraws rows from the new showContent flags only after this call.
		adapter.notifyDataSetChanged();
		problemActivity.listView.setSelection(position);
	}
}
