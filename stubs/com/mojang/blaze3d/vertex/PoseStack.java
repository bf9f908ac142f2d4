// Stands in for Minecraft's pose stack: a stack of 2D translations and scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<float[]> stack = new ArrayDeque<>();
	private float[] pose = {0f, 0f, 1f, 1f};

	public void pushPose() {
		stack.push(pose.clone());
	}

	public void popPose() {
		pose = stack.pop();
	}

	/**
	 * The z argument is ignored here, while Minecraft's pose stack also translates along z.
	 */
	public void translate(float x, float y, float z) {
		pose[0] += x * pose[2];
		pose[1] += y * pose[3];
	}

	public void scale(float x, float y, float z) {
		pose[2] *= x;
		pose[3] *= y;
	}

	public float x(float x) {
		return pose[0] + x * pose[2];
	}

	public float y(float y) {
		return pose[1] + y * pose[3];
	}
}
