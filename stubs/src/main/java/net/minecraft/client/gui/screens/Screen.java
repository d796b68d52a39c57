// Stand-in for Minecraft's Screen: the mod only checks whether one is open.
package net.minecraft.client.gui.screens;

public class Screen {
}
