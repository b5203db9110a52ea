package com.ralratra.client.ui.view;

/**
 * Told when an ExpandableLayout opens or closes its content.
 */
public interface ExpandListener {

	void onExpandChanged(boolean expand);
}
