// Stand-in for Minecraft's Camera: placed at the entity's eyes facing its yaw, or 4 blocks behind
// them when detached. The mod's CameraMixin adds to the end of setup.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.ZERO;
	private float yRot;
	private float xRot;

	public void setup(Entity entity, boolean detached, float partialTick) {
		setRotation(entity.getYRot(), 0);
		double distance = detached ? 4 : 0;
		double radians = Math.toRadians(yRot);
		setPosition(entity.getX() + Math.sin(radians) * distance, entity.getEyeY(), entity.getZ() - Math.cos(radians) * distance);
	}

	protected void setPosition(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	protected void setRotation(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public Vec3 getPosition() {
		return position;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}
}
