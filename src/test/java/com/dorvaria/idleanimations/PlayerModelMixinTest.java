/*
 * Checks PlayerModelMixin through the model: a sword-holding local player who has been still for
 * 199 ticks keeps the neutral pose after setupAnim. After 220 ticks, every part rotation equals
 * the tracker's sample.
 */
package com.dorvaria.idleanimations;

import static com.dorvaria.idleanimations.TestGame.join;
import static com.dorvaria.idleanimations.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import host.Main;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.PlayerRenderState;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerModelMixinTest {
	@Test
	void modelCarriesTheIdleSampleOnceTheAnimationPlays(@TempDir Path gameDir) throws Exception {
		Minecraft client = Main.start(gameDir);
		LocalPlayer player = join(client, "minecraft:diamond_sword");
		PlayerRenderState state = new PlayerRenderState();
		// Only the id is set; partialTick stays 0, matching the sample read below at partial tick
		// 0.
		state.id = player.getId();
		PlayerModel model = new PlayerModel();
		tick(client, 199);
		model.setupAnim(state);
		assertEquals(Sample.NONE, pose(model));
		tick(client, 21);
		model.setupAnim(state);
		Sample sample = IdleTracker.sample(player.getId(), 0);
		assertNotEquals(Sample.NONE, sample);
		assertEquals(sample, pose(model));
	}

	/**
	 * Rebuilds a Sample from the six parts in the constructor's order, pitch, yaw and roll for
	 * each part from head to right leg. Because setupAnim zeroes every part first, this equals the
	 * added sample.
	 */
	private static Sample pose(PlayerModel model) {
		return new Sample(model.head.xRot, model.head.yRot, model.head.zRot, model.body.xRot, model.body.yRot, model.body.zRot,
				model.leftArm.xRot, model.leftArm.yRot, model.leftArm.zRot, model.rightArm.xRot, model.rightArm.yRot, model.rightArm.zRot,
				model.leftLeg.xRot, model.leftLeg.yRot, model.leftLeg.zRot, model.rightLeg.xRot, model.rightLeg.yRot, model.rightLeg.zRot);
	}
}
