// Stand-in for Minecraft's Entity: its world, whether it glows and its team colour.
package net.minecraft;

public class class_1297 {
	private final class_1937 world;

	public class_1297(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_37908() {
		return this.world;
	}

	// Nothing here gives an entity the glowing effect.
	public boolean method_5851() {
		return false;
	}

	// White, the colour of an entity on no team.
	public int method_22861() {
		return 0xFFFFFF;
	}
}
