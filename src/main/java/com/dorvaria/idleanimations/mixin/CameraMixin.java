/*
 * Runs at the end of Camera.setup, after the game has placed and turned the camera, and asks
 * CinematicDirector for a shot at the frame's partial tick. When a shot comes back, its position,
 * yaw and pitch replace the camera's; when it is null, the game's own placement is left untouched.
 */
package com.dorvaria.idleanimations.mixin;

import com.dorvaria.idleanimations.CinematicDirector;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Moves the camera to the cinematic shot once the game has placed it.
 */
@Mixin(Camera.class)
public abstract class CameraMixin {
	@Shadow
	protected abstract void setPosition(double x, double y, double z);

	@Shadow
	protected abstract void setRotation(float yRot, float xRot);

	@Inject(method = "setup", at = @At("TAIL"))
	private void idleanimations$applyCinematicPose(Entity entity, boolean detached, float partialTick, CallbackInfo info) {
		CinematicDirector.CameraPose pose = CinematicDirector.pose(partialTick);
		if (pose == null) return;
		setPosition(pose.x(), pose.y(), pose.z());
		setRotation(pose.yaw(), pose.pitch());
	}
}
