package com.torsaria.framework;

import java.util.List;

public interface Input {
	/**
	 * One touch event. x and y are view pixels with the origin at the top left (y runs down).
	 * pointer is the pointer id.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		// Sent while the finger is still down; drags and a final up follow as usual.
		public static final int TOUCH_LONG_PRESS = 3;

		public int type;
		public int x, y;
		public int pointer;
	}

	/**
	 * Returns the events that arrived since the previous call.
	 */
	public List<TouchEvent> getTouchEvents();
}
