/*
 * Holds only the Orientation enum for vertical and horizontal scrolling; the class has no state or
 * behaviour of its own.
 */
package com.evrinor.dh.until;

public class SmoothScrollTask {
	public SmoothScrollTask() {
	}

	/** 
	* 滚动条的方向描述 
	*/  
	public enum Orientation {  
		/**垂直方向的滚动*/  
		VERTICAL,  
		/**水平方向的滚动*/  
		HORIZONTAL;  
	}  
	
}
