/*
 * Controls the player's hamster. It sits at a random spot until the first touch, then runs in a
 * straight line toward that point. Each update moves and rescales it, and ends the round by
 * writing MinigameScreen.state: cleared when it meets the target's hit box, over when it leaves
 * the playfield. Target is shared state: the hamster hides the target's guide on launch and hides
 * the nut on a hit.
 */
package com.beldavan.goldfish.screens.minigame;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.AssetsGame;

import java.util.Random;

public class Hamster {

	private static final int MODE_WAIT = 0;
	private static final int MODE_RUN = 1;
	private static final int MODE_END = 2;
	private float stateTime = 0;
	private MinigameScreen screen;
	private float hamsterScaleFactor;
	private float hamsterBaseLength;
	private Vector2 hamsterPoint;
	private ImageBoard hamsterImage;
	private Vector2 targetPoint;
	private float hamsterAngle;
	private float baseVelocity;
	private Vector2 hamsterVelocity;
	private int stateId;

	public Hamster(MinigameScreen screen, float cx, float cy, float w, float h) {
		this.screen = screen;

		Random rand = new Random();
		// The sprite side is 20% of window width, and the same length sets the horizontal margin.
		// Example: window width 1000 and display width 1200 give a side of 200 and x = 100 + 200 +
		// 600*u for u in 0..0.999, so x lies in 300..899.4.
		this.hamsterBaseLength = Util.getWindowWidth()*0.2f;
		float cxHamster =  (Util.getDisplayWidth() - Util.getWindowWidth())*0.5f+this.hamsterBaseLength+(Util.getWindowWidth()-this.hamsterBaseLength*2)*((float)(rand.nextInt(1000))*(float)0.001);
		// y uses a second independent draw and lies between 10% and 30% of window height past the
		// window's offset.
		float cyHamster = (Util.getDisplayHeight() - Util.getWindowHeight())*0.5f + Util.getWindowHeight()*0.1f+Util.getWindowHeight()*0.2f*((float)(rand.nextInt(1000))*0.001f);
		this.hamsterPoint = new Vector2(cxHamster,cyHamster);
		this.hamsterImage = new ImageBoard(this.hamsterPoint.x, this.hamsterPoint.y, this.hamsterBaseLength, this.hamsterBaseLength,
				1f, 1f, 1f, 1f, null,
				AssetsGame.tr_hamster1[18], 0);
		this.hamsterImage.setFix(0);

		this.targetPoint = new Vector2();
		this.hamsterAngle = 0;
		this.baseVelocity = 150f;
		this.hamsterVelocity = new Vector2(0, 0);
		this.stateId = MODE_WAIT;
		
	}

	public void touchEvent(Vector2 point, Target target) {
		switch (this.stateId) {
		case MODE_WAIT:
			this.targetPoint.set(point.x, point.y);
			// angle() is treated as degrees, since it is converted with PI/180 below. The velocity
			// has length baseVelocity, 150 units per second, along that direction.
			this.hamsterAngle = point.sub(this.hamsterPoint).angle();
			this.hamsterVelocity.set((float) (this.baseVelocity * Math.cos(this.hamsterAngle*Math.PI/180D)),
					(float) (this.baseVelocity * Math.sin(this.hamsterAngle*Math.PI/180D)));
			// The drawing rotation is the travel direction minus 90 degrees. The velocity was
			// already computed from the unshifted angle.
			this.hamsterAngle -= 90;
			// Writing MODE_RUN (1) makes guideStateId differ from Target.MODE_VISIBLE, so the tap
			// guide is no longer drawn.
			target.guideStateId = MODE_RUN;
			// Once the state leaves MODE_WAIT, later touches fall through the switch, so only the
			// first touch aims the hamster.
			this.stateId = MODE_RUN;
			break;
		}
	}

	public void update(float deltaTime, Target target) {
		this.stateTime += deltaTime;
		switch (this.stateId) {
		case MODE_RUN:
			// The scale grows as y falls, from 0.9 at y equal to display height to 1.2 at y 0.
			// Example: display height 1000 and y 400 give 0.9 + 0.3*0.6 = 1.08. It uses y from
			// before this frame's move.
			this.hamsterScaleFactor = 0.9f+0.3f*(Util.getDisplayHeight()-this.hamsterImage.gety())/Util.getDisplayHeight();
			this.hamsterImage.setxy(this.hamsterImage.getx() + this.hamsterVelocity.x * deltaTime, this.hamsterImage.gety() + this.hamsterVelocity.y * deltaTime);
			this.hamsterImage.setwh(this.hamsterBaseLength*this.hamsterScaleFactor, this.hamsterBaseLength*this.hamsterScaleFactor);
			// The hit test runs before the bounds test, so a hit on the same frame as leaving the
			// field counts as a clear.
			if (this.hamsterImage.isHit(target.targetImage)) {
				this.hamsterVelocity.set(0, 0);
				target.itemStateId = Target.MODE_INVISIBLE;
				this.stateId = MODE_END;
				screen.state = MinigameScreen.STATES_CLEAR;
			} else if (this.hamsterImage.getx() < 0 || Util.getDisplayWidth() < this.hamsterImage.getx()
					|| this.hamsterImage.gety() < 0 || Util.getDisplayHeight()*0.7f < this.hamsterImage.gety()) {
				// The round fails once x leaves 0..display width or y leaves 0..70% of display
				// height, so the y limit is well short of the display height.
				this.hamsterVelocity.set(0, 0);
				this.stateId = MODE_END;
				screen.state = MinigameScreen.STATES_OVER;
			} 
			break;
		}
		this.setCurrentImage(this.stateTime);
	}

	public void present(SpriteBatcher batcher) {
		batcher.beginBatch(AssetsGame.tx_obj_hamster[0]);
		// The hamster is drawn directly instead of through ImageBoard.draw so the rotation in
		// hamsterAngle applies; the frame is always tr_hamster1[18].
		batcher.drawSprite(
				this.hamsterImage.getx(),
				this.hamsterImage.gety(),
				this.hamsterImage.getw(),
				this.hamsterImage.geth(),
				1f, 1f, 1f, 1f,
				this.hamsterAngle,
				AssetsGame.tr_hamster1[18]);
		batcher.endBatch();
	}

	protected void dispose() {
		this.hamsterImage = null;
	}

	
	public void setCurrentImage(float stateTime) {
	}
}
