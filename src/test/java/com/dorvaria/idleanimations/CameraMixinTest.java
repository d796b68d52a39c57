/*
 * Drives the cinematic camera end to end with an empty-handed local player standing still in
 * front-view third person. Before the idle threshold, the camera stays where Camera.setup puts it.
 * At tick 200, the default 10-second threshold, the view switches to back view and the camera
 * moves above and away from the player, aimed at it. Opening a screen restores the front view.
 */
package com.dorvaria.idleanimations;

import static com.dorvaria.idleanimations.TestGame.join;
import static com.dorvaria.idleanimations.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Main;

import java.nio.file.Path;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CameraMixinTest {
	@Test
	void idleLocalPlayerIsFilmedUntilAScreenOpens(@TempDir Path gameDir) throws Exception {
		Minecraft client = Main.start(gameDir);
		LocalPlayer player = join(client, "minecraft:air");
		client.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
		Camera camera = new Camera();
		tick(client, 199);
		camera.setup(player, true, 0);
		// This is still the plain detached placement: yaw 0 gives z = 0 - cos(0) * 4 = -4, with
		// pitch 0.
		assertEquals(-4, camera.getPosition().z, 1e-9);
		assertEquals(0, camera.getXRot());

		tick(client, 1);
		assertEquals(CameraType.THIRD_PERSON_BACK, client.options.getCameraType());
		camera.setup(player, true, 0);
		Vec3 at = camera.getPosition();
		double dx = player.getX() - at.x, dz = player.getZ() - at.z;
		assertTrue(Math.hypot(dx, dz) > 2 && at.y > player.getY());
		// Turned towards the player and looking down at it.
		assertEquals(Math.toDegrees(Math.atan2(-dx, dz)), camera.getYRot(), 1e-3);
		assertTrue(camera.getXRot() > 0);

		client.screen = new Screen();
		tick(client, 1);
		assertEquals(CameraType.THIRD_PERSON_FRONT, client.options.getCameraType());
	}
}
