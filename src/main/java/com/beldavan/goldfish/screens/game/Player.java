package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.Input;
import com.torsaria.framework.math.Vector2;
import com.beldavan.goldfish.Assets;

import java.util.Calendar;
import java.util.List;

/**
 * Routes touch events to game objects according to the static mode. It holds at most one caught
 * object in hamObject and one flip target in hamObjectFlip.
 */
public class Player {

	static final float				DOUBLE_TOUCH_TIME	= 0.5f;
	public static final int			MODE_LINE			= 0;
	public static final int			MODE_CARE			= 1;
	public static final int			MODE_MOVE			= 2;
	public static final int			MODE_SHEAR			= 3;
	public static final int			MODE_WHISTLE		= 4;

	boolean							isFlipHorizontalMode = false;
	HamBaseObject					hamObjectFlip;
	/**
	 * Static, so every Player shares one mode. Each constructor call resets it to MODE_CARE.
	 */
	public static int				mode				= MODE_CARE;
	public boolean					isCall;
	GameScreen						screen;
	Vector2							currentTouchPoint;
	Vector2							lastTouchPoint;
	Vector2							startTouchPoint;
	Calendar						calLastTouch		= Calendar.getInstance();

	HamBaseObject					hamObject;

	public Player(GameScreen screen) {
		mode = MODE_CARE;
		this.screen = screen;
		currentTouchPoint = new Vector2(0.0f, 0.0f);
		lastTouchPoint = new Vector2(0.0f, 0.0f);
		startTouchPoint = new Vector2(0.0f, 0.0f);
		hamObject = null;
		isCall = false;
		isFlipHorizontalMode = false;
	}

	/*
	 * Dispatches a touch event according to the current mode
	 */
	public boolean touchEvent(List<HamBaseObject> hamObjects, Input.TouchEvent touchEvent, Vector2 touchPoint) {
		boolean status = false;

		// The previous point must be copied before currentTouchPoint is overwritten, or
		// lastTouchPoint would equal the new point.
		lastTouchPoint.set(currentTouchPoint.x, currentTouchPoint.y);
		currentTouchPoint.set(touchPoint.x, touchPoint.y);

		// Assumes screen.hamsters has at least one element. Only the first hamster's wolf is
		// checked.
		if (screen.hamsters.get(0).getWolf() != null) {
			// Ignore touches while the wolf has the hamster
			return false;
		}
		switch (mode) {
			case MODE_LINE :
				status = false;
				break;
			case MODE_CARE :
				// Event types are 0 down, 1 up, 2 drag and 3 long press. Any other type leaves
				// status false.
				switch (touchEvent.type) {
					// Click on Screen
					case Input.TouchEvent.TOUCH_DOWN :
						status = touchDownHamObject(hamObjects, currentTouchPoint);
						break;
					// Release the screen
					case Input.TouchEvent.TOUCH_UP :
						status = releaseHamObject();
						break;
					// Touch Drag
					case Input.TouchEvent.TOUCH_DRAGGED :
						status = touchMoveHamObject(hamObjects, currentTouchPoint);
						break;
					// Long press
					case Input.TouchEvent.TOUCH_LONG_PRESS :
						status = touchLongPressHamObject(hamObjects, currentTouchPoint);
						break;
				}
				break;

			case MODE_MOVE :
				switch (touchEvent.type) {
					case Input.TouchEvent.TOUCH_DOWN :
						status = catchHamObject(hamObjects, currentTouchPoint);
						break;
					case Input.TouchEvent.TOUCH_UP :
						status = releaseHamObject();
						break;
					case Input.TouchEvent.TOUCH_DRAGGED :
						status = moveHamObject(currentTouchPoint);
						break;
				}
				// Drop a held object if the event was not handled
				if (hamObject != null && !status) {
					hamObject.releasedAction();
					hamObject = null;
					status = true;
				}
				break;

			case MODE_SHEAR :
				switch (touchEvent.type) {
					case Input.TouchEvent.TOUCH_DOWN :
						status = touchDownSheepObject(hamObjects, currentTouchPoint);
						break;
					case Input.TouchEvent.TOUCH_UP :
						// The release result is not kept, so in this mode an up event returns
						// false even when an object was released.
						releaseHamObject();
						break;
					case Input.TouchEvent.TOUCH_DRAGGED :
						status = touchMoveSheepObject(hamObjects, currentTouchPoint);
						break;
				}
				break;

			case MODE_WHISTLE :
				// Touches are not consumed in whistle mode. Sheep are called through
				// touchCallSheepObject.
				break;
		}
		return status;
	}

	// ----------------------------------------------------------------
	// touchDownHamObject
	// Click on the screen, check if you are touching something
	// > hamObjects: What kind of hamster object is ready
	// > touchPoint: To what part of the screen was touched
	// ----------------------------------------------------------------

	private boolean touchDownHamObject(List<HamBaseObject> hamObjects, Vector2 touchPoint) {
		// Returns true if any Hamster or Bowl was hit. Misses on a Hamster feed the double-tap
		// call check instead.
		boolean status = false;
		// The last missed tap, read once, so every Hamster this tap misses compares against it.
		Calendar calLastTouch = this.calLastTouch;
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			// getClass() matches the exact class, so subclasses of Hamster or Bowl are skipped.
			if ((hamObject.getClass() == Hamster.class || hamObject.getClass() == Bowl.class)) {
				if (hamObject.isHit(touchPoint.x, touchPoint.y)) {
					hamObject.touchDownAction();
					status = true;
				} else {
					// In the case of hamsters, we perform call processing when hitting the screen.
					if (hamObject.getClass() == Hamster.class) {
						// Times are read to the millisecond. Example: last miss at 12:34:56.900
						// and now 12:34:57.100 gives 0.2, which is under 0.5 and calls. Now
						// 12:34:57.800 gives 0.9, which does not.
						Calendar calNowTime = Calendar.getInstance();
						int yearNow = calNowTime.get(Calendar.YEAR);
						int monthNow = calNowTime.get(Calendar.MONTH) + 1;
						int dayNow = calNowTime.get(Calendar.DAY_OF_MONTH);
						int hourNow = calNowTime.get(Calendar.HOUR_OF_DAY);
						int minuteNow = calNowTime.get(Calendar.MINUTE);
						int secondNow = calNowTime.get(Calendar.SECOND);

						int year = calLastTouch.get(Calendar.YEAR);
						int month = calLastTouch.get(Calendar.MONTH) + 1;
						int day = calLastTouch.get(Calendar.DAY_OF_MONTH);
						int hour = calLastTouch.get(Calendar.HOUR_OF_DAY);
						int minute = calLastTouch.get(Calendar.MINUTE);
						int second = calLastTouch.get(Calendar.SECOND);

						float elapsedTime = 0.f;
						// A touch across a month or year boundary never counts as a double tap.
						if (yearNow == year && monthNow == month && dayNow <= day + 1) {
							if (dayNow == day + 1) {
								// Example: last miss 23:59:59, now 00:00:00 the next day: 86400 -
								// 23*3600 - 59*60 - 59 = 1.
								elapsedTime += 86400f;// A day has passed
								elapsedTime += (hourNow - hour) * 60 * 60;
								elapsedTime += (minuteNow - minute) * 60;
								elapsedTime += (secondNow - second);
							} else {
								elapsedTime += (hourNow - hour) * 60 * 60;
								elapsedTime += (minuteNow - minute) * 60;
								elapsedTime += (secondNow - second);
							}
							elapsedTime += (calNowTime.get(Calendar.MILLISECOND) - calLastTouch.get(Calendar.MILLISECOND)) / 1000f;
						} else {
							// Regarded because it is out of the double click time interval, it will be made to skip later
							elapsedTime = DOUBLE_TOUCH_TIME;
						}

						// Stored on each missed Hamster, before the check, for the next tap. The
						// first miss compares against construction time.
						this.calLastTouch = Calendar.getInstance();

						if (elapsedTime < DOUBLE_TOUCH_TIME) {
							Hamster hamster = (Hamster) hamObject;
							// If you touch the range of hamsters you have, a hamster call response is performed.
							isCall = true;
							lastTouchPoint.set(currentTouchPoint.x, currentTouchPoint.y);
							float distance = touchPoint.dist(hamster.getCurrentX(), hamster.getCurrentY());
							// The call range is twice the image width. For example, a width of 40
							// answers touches within 80 of the hamster's position.
							if (distance <= hamster.image.getw() * 2f) {
								hamster.touchNoAction(this);
							}
							isCall = false;
						}
					}
				}
			}
		}
		return status;
	}

	// ----------------------------------------------------------------
	// touchLongPressHamObject
	// Touch and press the touch screen for a long time. Check if you have touched the hamster or other components.
	// > hamObjects: What kind of hamster object is ready
	// > touchPoint: To what part of the screen was touched
	// ----------------------------------------------------------------
	private boolean touchLongPressHamObject(List<HamBaseObject> hamObjects, Vector2 touchPoint) {
		boolean status = false;
		// Only one object can be held. A long press while holding does nothing.
		if (this.hamObject != null) {
			return status;
		}
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Hamster.class || hamObject.getClass() == Decoration.class) {
				// Outside cage mode 0, only Hamsters can be caught.
				if (screen.GetCageMode() == GameScreen.CAGE_MODE_MINE || hamObject.getClass() == Hamster.class) {
					if (hamObject.isHit(touchPoint.x, touchPoint.y)) {
						if ((hamObject.getClass() == Hamster.class)) {
							Hamster ham = (Hamster) hamObject;
							if (ham.getWolf() != null || ham.getMode() == Hamster.MODE_MELANCHOLY) {
								// Not if you are transferring the wolf or in hamster mode 8
								continue;
							}
						}
						// Anchors the drag. Later moves apply the change from this point.
						startTouchPoint.x = touchPoint.x;
						startTouchPoint.y = touchPoint.y;
						this.hamObject = hamObject;
						this.hamObject.caughtAction();
						// Make this object the flip target and hide the flip button while it is held
						if (hamObject.currentUserItem != null && hamObject != hamObjectFlip) {
							hamObjectFlip = this.hamObject;
							screen.dispFlipHorizontalButton(false);
						}
						// The first hit in list order is caught.
						return true;

					}
				}
			}
		}
		return status;
	}

	// ----------------------------------------------------------------
	// touchMoveHamObject
	// Slide your fingers while the touch screen is depressed.
	// If you touch on a hamster and move it, it will move.
	// > hamObjects: What kind of hamster object is ready
	// > touchPoint: To what part of the screen was touched
	// ----------------------------------------------------------------
	private boolean touchMoveHamObject(List<HamBaseObject> hamObjects, Vector2 touchPoint) {
		boolean status = false;

		// Moving hamster objects
		if (this.hamObject != null) {
			// Example: start (100,200) and touch (110,195) moves the object by (+10,-5), and the
			// start becomes (110,195).
			Vector2 diffTouchPoint = new Vector2(touchPoint.x - startTouchPoint.x, touchPoint.y - startTouchPoint.y);
			// Update touch coordinates
			startTouchPoint.x = touchPoint.x;
			startTouchPoint.y = touchPoint.y;
			// Move the target by the touch delta
			this.hamObject.setCurrentX(this.hamObject.getCurrentX() + diffTouchPoint.x);
			this.hamObject.setCurrentY(this.hamObject.getCurrentY() + diffTouchPoint.y);
			// The button is placed from hamObjectFlip, not from the held object.
			if (this.hamObject.currentUserItem != null && hamObjectFlip != null) {
				moveFlipHorizontalButton();
			}
			status = true;
		} else {
			// Touch the hamsters.
			for (int i = 0; i < hamObjects.size(); i++) {
				// With nothing held, every Hamster under the touch gets touchMoveAction, with no
				// break after the first.
				HamBaseObject hamObject = hamObjects.get(i);
				if (hamObject.getClass() == Hamster.class) {
					if (hamObject.isHit(touchPoint.x, touchPoint.y)) {
						hamObject.touchMoveAction();
						status = true;
					}
				}
			}
		}
		return status;
	}

	// ----------------------------------------------------------------
	// touchUpHamObject
	// Release from the touch of the touch screen.
	// Touch the hamster.
	// > hamObjects: What kind of hamster object is ready
	// > touchPoint: To what part of the screen was touched
	// ----------------------------------------------------------------
	private boolean touchUpHamObject(List<HamBaseObject> hamObjects, Vector2 touchPoint) {
		// Every Hamster under the point gets touchUpAction.
		boolean status = false;

		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Hamster.class) {
				if (hamObject.isHit(touchPoint.x, touchPoint.y)) {
					hamObject.touchUpAction();
					status = true;
				}
			}
		}
		return status;
	}

	// ----------------------------------------------------------------
	// touchDownSheepObject
	// Click on the screen, check if you are touching something
	// ----------------------------------------------------------------
	private boolean touchDownSheepObject(List<HamBaseObject> hamObjects, Vector2 touchPoint) {
		// Only sheep whose shear flag is 3 or more react to a touch. The rest get touchNoAction.
		boolean status = false;
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Sheep.class) {
				Sheep sheep = (Sheep) hamObject;
				// Reset the hit area to its default size
				sheep.image.setHitwh(sheep.defaultHitW, sheep.defaultHitH);

				if (sheep.getUserSheep().getShearedFlag() >= Sheep.STATE_PERFECT) {
					if (sheep.isHit(touchPoint.x, touchPoint.y)) {
						sheep.touchDownAction();
						status = true;

						// Shearable area (highly sensitive) settings
						sheep.image.setHitwh(hamObject.image.getw() * 1.8f, hamObject.image.geth() * 1.5f);
						// Sheep after the first hit are skipped and keep their previous hit area.
						break;
					} else {
						sheep.touchNoAction();
					}
				} else {
					sheep.touchNoAction();
				}

				// Shearable area (highly sensitive) settings
				sheep.image.setHitwh(hamObject.image.getw() * 1.8f, hamObject.image.geth() * 1.5f);
			}
		}
		return status;
	}

	// ----------------------------------------------------------------
	// touchMoveSheepObject
	// Dragging in shearing mode does nothing.
	// ----------------------------------------------------------------
	private boolean touchMoveSheepObject(List<HamBaseObject> hamObjects, Vector2 touchPoint) {
		return false;
	}

	// ----------------------------------------------------------------
	// touchCallSheepObject
	// Call up sheep with whistle
	// ----------------------------------------------------------------
	public boolean touchCallSheepObject(List<HamBaseObject> hamObjects) {
		// Sends touchUpAction to every Sheep. The whistle plays only if at least one Sheep exists.
		boolean status = false;
		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Sheep.class) {
				hamObject.touchUpAction();
				status = true;
			}
		}
		if (status) {
			Assets.playSound(Assets.se_whistle);

			// Cycles 0, 1, 2, 0 on each successful whistle.
			Sheep.testSoundShear++;
			if (Sheep.testSoundShear >= 3) {
				Sheep.testSoundShear = 0;
			}
		}
		return status;
	}

	// ----------------------------------------------------------------
	// catchHamObject
	// Click on the screen, check if you are touching something
	// > hamObjects: What kind of hamster object is ready
	// > touchPoint: To what part of the screen was touched
	// ----------------------------------------------------------------
	private boolean catchHamObject(List<HamBaseObject> hamObjects, Vector2 touchPoint) {
		// Unlike a long press, cage mode 0 lets any object class be caught here.
		boolean status = false;

		if (this.hamObject != null) {
			return status;
		}

		for (int i = 0; i < hamObjects.size(); i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			if (screen.GetCageMode() == GameScreen.CAGE_MODE_MINE || hamObject.getClass() == Hamster.class) {
				if (hamObject.isHit(touchPoint.x, touchPoint.y)) {
					if ((hamObject.getClass() == Hamster.class)) {
						Hamster ham = (Hamster) hamObject;
						if (ham.getWolf() != null || ham.getMode() == Hamster.MODE_MELANCHOLY) {
							continue; // It is not a touch if you are transferring the wolf or in hamster mode 8
						}
					}
					startTouchPoint.x = touchPoint.x;
					startTouchPoint.y = touchPoint.y;
					this.hamObject = hamObject;
					this.hamObject.caughtAction();
					// Make this object the flip target and hide the flip button while it is held
					if (hamObject.currentUserItem != null && hamObject != hamObjectFlip) {
						hamObjectFlip = this.hamObject;
						screen.dispFlipHorizontalButton(false);
					}
					return true;
				}
			}
		}
		return status;
	}

	// ----------------------------------------------------------------
	// moveHamObject
	// If you touch on a hamster and move it, it will move.
	// > touchPoint: To what part of the screen was touched
	// ----------------------------------------------------------------
	private boolean moveHamObject(Vector2 touchPoint) {
		boolean status = false;

		if (hamObject != null) {
			Vector2 diffTouchPoint = new Vector2(touchPoint.x - startTouchPoint.x, touchPoint.y - startTouchPoint.y);
			// Update touch coordinates
			startTouchPoint.x = touchPoint.x;
			startTouchPoint.y = touchPoint.y;
			// Move the target by the touch delta
			hamObject.setCurrentX(hamObject.getCurrentX() + diffTouchPoint.x);
			hamObject.setCurrentY(hamObject.getCurrentY() + diffTouchPoint.y);

			if (hamObject.currentUserItem != null && hamObjectFlip != null) {
				moveFlipHorizontalButton();
			}

			status = true;
		}
		return status;
	}

	// ----------------------------------------------------------------
	// releaseHamObject
	// Release the held object
	// ----------------------------------------------------------------
	private boolean releaseHamObject() {
		// Returns false when nothing is held.
		boolean status = false;
		if (hamObject != null) {
			// hamObjectFlip is non-null here, because catching an object with a currentUserItem sets
			// it.
			if (hamObject.currentUserItem != null) {
				// Show the flip button next to the released item
				moveFlipHorizontalButton();
				// Attraction objects never get the flip button shown.
				if (hamObject.getClass() != Attraction.class) {
					screen.dispFlipHorizontalButton(true);
				}
			}
			hamObject.releasedAction();
			hamObject = null;
			status = true;
		}
		return status;
	}

	// ----------------------------------------------------------------
	// Switch Control Button
	// ----------------------------------------------------------------
	public void switchMode() {
		// In cage mode 0 the cycle is CARE, SHEAR, WHISTLE, MOVE, CARE. Otherwise it is CARE,
		// MOVE, CARE. MODE_LINE is left unchanged.
		switch (mode) {
			case MODE_CARE :
				mode = MODE_SHEAR;
				// Only move mode unless cage mode is 0
				if (screen.GetCageMode() != GameScreen.CAGE_MODE_MINE) {
					mode = MODE_MOVE;
				}
				break;
			case MODE_MOVE :
				mode = MODE_CARE;
				break;
			case MODE_SHEAR :
				mode = MODE_WHISTLE;
				if (screen.GetCageMode() != GameScreen.CAGE_MODE_MINE) {
					mode = MODE_MOVE;
				}
				break;
			case MODE_WHISTLE :
				mode = MODE_MOVE;
				break;
		}
	}

	public void setMode(int subMode) {
		// The held object is released even when the requested mode is then refused below.
		if (mode == MODE_MOVE && subMode != MODE_MOVE) {
			// Release any held object when leaving move mode
			releaseHamObject();
		}

		switch (subMode) {
			case MODE_CARE :
				mode = MODE_CARE;
				break;
			case MODE_MOVE :
				mode = MODE_MOVE;
				break;
			case MODE_SHEAR :
				// Outside cage mode 0, the request is ignored and the mode stays as it was.
				if (screen.GetCageMode() == GameScreen.CAGE_MODE_MINE) {
					mode = MODE_SHEAR;
				}
				break;
			case MODE_WHISTLE :
				if (screen.GetCageMode() == GameScreen.CAGE_MODE_MINE) {
					mode = MODE_WHISTLE;
				}
				break;

		}
	}

	// ----------------------------------------------------------------
	// onFlipHorizontalMode
	// Toggle the horizontal flip of the flip target
	// ----------------------------------------------------------------
	public void onFlipHorizontalMode() {
		// Requires a flip target. 0 becomes 1, and any other value becomes 0.
		int isFlipHorizontal = hamObjectFlip.getFlipHorizontal();
		if (isFlipHorizontal == 0) {
			isFlipHorizontal = 1;
		} else {
			isFlipHorizontal = 0;
		}
		hamObjectFlip.setFlipHorizontal(isFlipHorizontal);
	}

	// ----------------------------------------------------------------
	// moveFlipHorizontalButton
	// Place the flip button next to the flip target
	// ----------------------------------------------------------------
	public void moveFlipHorizontalButton() {
		// Example: position (200,300), hit area 90x60, hit y 10 and height 60 give the button at
		// (230,330) with size 20.
		screen.setFlipHorizontalButton(hamObjectFlip.getCurrentX() + hamObjectFlip.image.getHitw() / 3.0f,
				hamObjectFlip.getCurrentY() + hamObjectFlip.image.getHith() / 3.0f + hamObjectFlip.image.getHity(),
				hamObjectFlip.image.geth() / 3f);
	}

}
