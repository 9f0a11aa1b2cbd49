// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
	// The game translates the item's id; here the name is made from the id's path: gold_ingot is Gold ingot.
	public class_2561 method_63680() {
		String path = class_7923.field_41178.method_10221(this).method_12832();
		return class_2561.method_43470(Character.toUpperCase(path.charAt(0)) + path.substring(1).replace('_', ' '));
	}
}
