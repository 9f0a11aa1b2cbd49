// Stand-in for Minecraft's Items: only air is named; class_7923 registers the rest.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8162 = new class_1792();
}
