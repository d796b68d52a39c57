/*
 * Holds a pose as eighteen rotation offsets: pitch, yaw and roll for the head, body, both arms and
 * both legs. NONE is the all-zero pose returned when no animation plays.
 */
package com.dorvaria.idleanimations;

public record Sample(
		float headPitch, float headYaw, float headRoll,
		float bodyPitch, float bodyYaw, float bodyRoll,
		float leftArmPitch, float leftArmYaw, float leftArmRoll,
		float rightArmPitch, float rightArmYaw, float rightArmRoll,
		float leftLegPitch, float leftLegYaw, float leftLegRoll,
		float rightLegPitch, float rightLegYaw, float rightLegRoll
) {
	public static final Sample NONE = new Sample(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

	/**
	 * Multiplies every component by the same factor; for example, an intensity of 1.15 turns a
	 * headYaw of 10 into 11.5.
	 */
	public Sample scaled(float amount) {
		return new Sample(headPitch * amount, headYaw * amount, headRoll * amount, bodyPitch * amount, bodyYaw * amount, bodyRoll * amount,
				leftArmPitch * amount, leftArmYaw * amount, leftArmRoll * amount, rightArmPitch * amount, rightArmYaw * amount, rightArmRoll * amount,
				leftLegPitch * amount, leftLegYaw * amount, leftLegRoll * amount, rightLegPitch * amount, rightLegYaw * amount, rightLegRoll * amount);
	}
}
