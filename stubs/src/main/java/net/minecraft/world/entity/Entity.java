// Stand-in for Minecraft's Entity: id, UUID, position and yaw. Stand-in entities never ride and
// never die.
package net.minecraft.world.entity;

import java.util.UUID;

public class Entity {
	private static int nextId;
	private final int id = ++nextId;
	private final UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yRot;

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Here the eye height is always 1.62 above the feet, whereas Minecraft derives it from the
	 * entity's type and current pose.
	 */
	public double getEyeY() {
		return y + 1.62;
	}

	public float getYRot() {
		return yRot;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public double distanceToSqr(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean isPassenger() {
		return false;
	}

	public boolean isAlive() {
		return true;
	}
}
