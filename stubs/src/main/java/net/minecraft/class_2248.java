// Stand-in for Minecraft's Block: a block and its item, air for a block with none.
package net.minecraft;

public class class_2248 {
	private final class_1792 item;

	public class_2248(class_1792 item) {
		this.item = item;
	}

	public class_1792 method_8389() {
		return this.item;
	}
}
