/*
 * Picks the key frame for a time since the animation began, in the same units as frameDuration.
 */
package com.torsaria.framework.gl;

public class Animation {
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	private final TextureRegion[] keyFrames;
	private final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/**
	 * Looping wraps around; non-looping stays on the last frame.
	 */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		// Truncation gives the frame index. With frameDuration 0.2, stateTime 0.9 and three
		// frames, the index is 4. Looping gives 4 % 3 = 1, and non-looping stays at 2.
		int frameNumber = (int) (stateTime / frameDuration);

		if (mode == ANIMATION_NONLOOPING) {
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		} else {
			frameNumber = frameNumber % keyFrames.length;
		}
		return keyFrames[frameNumber];
	}
}
