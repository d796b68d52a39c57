// Stand-in for Minecraft's PlayerModel: setupAnim sets the neutral standing pose. The mod's
// PlayerModelMixin adds to the end of setupAnim.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.PlayerRenderState;

public class PlayerModel {
	public final ModelPart head = new ModelPart();
	public final ModelPart body = new ModelPart();
	public final ModelPart leftArm = new ModelPart();
	public final ModelPart rightArm = new ModelPart();
	public final ModelPart leftLeg = new ModelPart();
	public final ModelPart rightLeg = new ModelPart();

	public void setupAnim(PlayerRenderState state) {
		for (ModelPart part : new ModelPart[]{head, body, leftArm, rightArm, leftLeg, rightLeg}) {
			part.xRot = 0;
			part.yRot = 0;
			part.zRot = 0;
		}
	}
}
