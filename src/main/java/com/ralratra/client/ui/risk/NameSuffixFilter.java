/*
 * Filename filter that accepts names ending in suffix and, when nameContains is non-empty, also
 * containing that text.
 */
package com.ralratra.client.ui.risk;

import java.io.File;
import java.io.FilenameFilter;

final class NameSuffixFilter implements FilenameFilter {
	final String nameContains;
	final String suffix;

	NameSuffixFilter(String nameContains, String suffix) {
		this.nameContains = nameContains;
		this.suffix = suffix;
	}

	@Override
	public boolean accept(File dir, String filename) {

		// For example, nameContains "IMG" with suffix ".jpg" accepts "IMG_1.jpg" but rejects
		// "a.jpg". suffix must not be null.
		if (nameContains == null || nameContains.equals(""))
			return filename.endsWith(suffix);
		else
			return filename.contains(nameContains) && filename.endsWith(suffix);
	}
}
