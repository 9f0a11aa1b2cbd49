// Stand-in for Minecraft's World: the client's world is the only one here.
package net.minecraft;

public class class_1937 {
	public boolean method_8608() {
		return true;
	}
}
