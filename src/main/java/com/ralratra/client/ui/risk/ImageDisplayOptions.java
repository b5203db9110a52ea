/*
 * Holds the display settings copied from an ImageDisplayOptionsBuilder at build time; ImageLoader
 * reads them when a display request starts.
 */
package com.ralratra.client.ui.risk;

import com.ralratra.client.ui.risk.display.Displayer;

public class ImageDisplayOptions {
	public int stubImage;
	public int failImage;
	public boolean cacheInMemory;
	public boolean cacheOnDisc;
	public Displayer displayer;
	public boolean crossFade;
	
	/**
	 * Values are copied, so changing the builder later does not affect an instance that is already
	 * built.
	 */
	ImageDisplayOptions(ImageDisplayOptionsBuilder builder){
		this.stubImage = builder.stubImage;
		this.failImage = builder.failImage;
		this.cacheInMemory =  builder.cacheInMemory;
		this.cacheOnDisc = builder.cacheOnDisc;
		this.displayer = builder.displayer;
		this.crossFade = builder.crossFade;
		
	}
}
