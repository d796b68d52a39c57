/*
 * Runs after PlayerModel.setupAnim has posed the model for one frame. It looks up the idle sample
 * for the rendered player by entity id and partial tick, then adds that sample's pitch, yaw and
 * roll to the head, body, arms and legs. The angles are added, not assigned, so the idle motion
 * rides on top of whatever pose setupAnim set.
 */
package com.dorvaria.idleanimations.mixin;

import com.dorvaria.idleanimations.IdleTracker;
import com.dorvaria.idleanimations.Sample;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.PlayerRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the idle sample on top of the pose the model has just set up.
 */
@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin {
	@Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/PlayerRenderState;)V", at = @At("TAIL"))
	private void idleanimations$addIdlePose(PlayerRenderState state, CallbackInfo info) {
		// Mixin code is compiled as PlayerModelMixin, so the cast has to go through Object to get
		// past the compile-time type check; at run time this is the PlayerModel being set up.
		PlayerModel model = (PlayerModel) (Object) this;
		Sample sample = IdleTracker.sample(state.id, state.partialTick);
		idleanimations$add(model.head, sample.headPitch(), sample.headYaw(), sample.headRoll());
		idleanimations$add(model.body, sample.bodyPitch(), sample.bodyYaw(), sample.bodyRoll());
		idleanimations$add(model.leftArm, sample.leftArmPitch(), sample.leftArmYaw(), sample.leftArmRoll());
		idleanimations$add(model.rightArm, sample.rightArmPitch(), sample.rightArmYaw(), sample.rightArmRoll());
		idleanimations$add(model.leftLeg, sample.leftLegPitch(), sample.leftLegYaw(), sample.leftLegRoll());
		idleanimations$add(model.rightLeg, sample.rightLegPitch(), sample.rightLegYaw(), sample.rightLegRoll());
	}

	/**
	 * Pitch goes to xRot, yaw to yRot and roll to zRot.
	 */
	private static void idleanimations$add(ModelPart part, float pitch, float yaw, float roll) {
		part.xRot += pitch;
		part.yRot += yaw;
		part.zRot += roll;
	}
}
