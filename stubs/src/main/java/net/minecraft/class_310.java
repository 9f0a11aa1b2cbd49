// Stand-in for Minecraft's MinecraftClient: its player and its world.
package net.minecraft;

public class class_310 {
	public final class_746 field_1724 = new class_746();
	public final class_1937 field_1687 = new class_1937();
}
