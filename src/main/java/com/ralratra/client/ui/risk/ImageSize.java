package com.ralratra.client.ui.risk;

/**
 * Width and height in pixels that a bitmap is decoded for.
 */
class ImageSize {
	int width;
	int height;
}
