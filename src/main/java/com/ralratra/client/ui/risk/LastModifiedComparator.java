/*
 * Orders File objects by last-modified time: newest first when isAsc is false, oldest first when
 * it is true, and equal times compare as 0.
 */
package com.ralratra.client.ui.risk;

import java.io.File;
import java.util.Comparator;

final class  LastModifiedComparator implements Comparator {
	final boolean isAsc;
	LastModifiedComparator(boolean  isAsc){
		this.isAsc = isAsc;
	}

	@Override
	public int compare(Object f1, Object f2) {
		// Elements must be File instances; anything else throws ClassCastException.
		return compareModified((File)f1,(File)f2);
	}
	
	 public int compareModified(File f1,File f2){
	        int res = 0;
	        if (f1.lastModified() > f2.lastModified()) {
	            res = isAsc ? 1 : -1;
	        } else if (f1.lastModified() == f2.lastModified()) {
	            res = 0;
	        } else {
	            res = isAsc ? -1 : 1;
	        }
	        return res;
	    }

}
