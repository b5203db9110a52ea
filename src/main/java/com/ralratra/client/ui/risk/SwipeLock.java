package com.ralratra.client.ui.risk;

/**
 * Turns a pager's paging off while a child needs the drags (a zoomed image being moved).
 */
public interface SwipeLock {

	void lockSwipe();

	void unlockSwipe();
}
