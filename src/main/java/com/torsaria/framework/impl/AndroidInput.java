package com.torsaria.framework.impl;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;

import com.torsaria.framework.Input;

/**
 * Records the touches of a view. Events are added on the UI thread and taken on the GL thread,
 * so every access to the list is synchronized.
 *
 * A long press (type 3) is sent for the first finger when it stays down for the long press
 * timeout without moving further than the touch slop. It does not end the touch: drags and the
 * final up follow as usual.
 */
public class AndroidInput implements Input, OnTouchListener {
	private final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;

	// Pointer id waiting for a long press, -1 when none.
	private int longPressPointer = -1;
	private float downX, downY;
	private float lastX, lastY;

	private final Runnable longPress = new Runnable() {
		public void run() {
			synchronized (AndroidInput.this) {
				if (longPressPointer < 0)
					return;
				addEvent(TouchEvent.TOUCH_LONG_PRESS, lastX, lastY, longPressPointer);
				longPressPointer = -1;
			}
		}
	};

	public AndroidInput(View view) {
		touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int index = event.getActionIndex();
			int pointer = event.getPointerId(index);

			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				addEvent(TouchEvent.TOUCH_DOWN, event.getX(index), event.getY(index), pointer);
				handler.removeCallbacks(longPress);
				longPressPointer = pointer;
				downX = lastX = event.getX(index);
				downY = lastY = event.getY(index);
				handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				addEvent(TouchEvent.TOUCH_DOWN, event.getX(index), event.getY(index), pointer);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				addEvent(TouchEvent.TOUCH_UP, event.getX(index), event.getY(index), pointer);
				if (pointer == longPressPointer)
					cancelLongPress();
				break;

			case MotionEvent.ACTION_CANCEL:
				// Every pointer still down ends here.
				for (int i = 0; i < event.getPointerCount(); i++) {
					addEvent(TouchEvent.TOUCH_UP, event.getX(i), event.getY(i), event.getPointerId(i));
				}
				cancelLongPress();
				break;

			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					int id = event.getPointerId(i);
					float x = event.getX(i);
					float y = event.getY(i);
					addEvent(TouchEvent.TOUCH_DRAGGED, x, y, id);
					if (id == longPressPointer) {
						lastX = x;
						lastY = y;
						float dx = x - downX;
						float dy = y - downY;
						if (dx * dx + dy * dy > touchSlop * touchSlop)
							cancelLongPress();
					}
				}
				break;
			}
		}
		return true;
	}

	private void cancelLongPress() {
		longPressPointer = -1;
		handler.removeCallbacks(longPress);
	}

	private void addEvent(int type, float x, float y, int pointer) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.x = (int) x;
		touchEvent.y = (int) y;
		touchEvent.pointer = pointer;
		touchEvents.add(touchEvent);
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = new ArrayList<TouchEvent>(touchEvents);
		touchEvents.clear();
		return events;
	}
}
