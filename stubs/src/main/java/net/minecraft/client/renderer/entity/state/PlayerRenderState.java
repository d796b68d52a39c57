// Stand-in for Minecraft's PlayerRenderState: what a frame knows of the player it draws.
package net.minecraft.client.renderer.entity.state;

public class PlayerRenderState {
	public int id;
	public float partialTick;
}
