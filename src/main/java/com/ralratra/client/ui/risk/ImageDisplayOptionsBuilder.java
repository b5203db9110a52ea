/*
 * Fluent builder for ImageDisplayOptions: each setter stores one value and returns this, and build
 * copies the current values into a new options object. Unset fields keep Java defaults, which are
 * 0 resource ids, false flags and a null displayer.
 */
package com.ralratra.client.ui.risk;

import com.ralratra.client.ui.risk.display.Displayer;

public class ImageDisplayOptionsBuilder {
	int stubImage;
	int failImage;
	boolean cacheInMemory;
	boolean cacheOnDisc;
	Displayer displayer;
	boolean crossFade;
	
	public ImageDisplayOptionsBuilder stubImage(int imageRes){
		this.stubImage = imageRes;
		return this;
	}
	
	public ImageDisplayOptionsBuilder failImage(int imageRes){
		this.failImage = imageRes;
		return this;
	}
	
	public ImageDisplayOptionsBuilder cacheInMemory(boolean cacheInMemory){
		this.cacheInMemory = cacheInMemory;
		return this;
	}
	
	public ImageDisplayOptionsBuilder cacheOnDisc(boolean cacheOnDisc){
		this.cacheOnDisc = cacheOnDisc;
		return this;
	}
	
	public ImageDisplayOptionsBuilder displayer(Displayer displayer){
		
		// Only an explicit null is rejected; skipping this call leaves displayer null.
		// ImageLoader.displayImage calls displayer.showStub directly, so options used there need a
		// displayer set.
		if (displayer == null) throw new IllegalArgumentException("displayer can't be null");
		
		this.displayer = displayer;
		return this;
	}
	
	public ImageDisplayOptionsBuilder crossFade(boolean crossFade){
		this.crossFade = crossFade;
		return this;
	}
	
	public ImageDisplayOptions build(){
		return new ImageDisplayOptions(this);
	}
}
