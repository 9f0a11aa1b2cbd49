// Stand-in for Minecraft's Registries: a handful of vanilla items and blocks.
package net.minecraft;

import java.util.List;

public final class class_7923 {
	public static final class_7922<class_1792> field_41178 = new class_7922<>();
	public static final class_7922<class_2248> field_41175 = new class_7922<>();

	static {
		// Only these ids exist; other vanilla ids, which Minecraft registers, resolve to air here.
		field_41178.register("air", class_1802.field_8162);
		field_41175.register("air", new class_2248(class_1802.field_8162));
		field_41175.register("water", new class_2248(class_1802.field_8162));
		for (String path : List.of("stone", "gold_block")) {
			field_41175.register(path, new class_2248(field_41178.register(path, new class_1792())));
		}
		for (String path : List.of("diamond", "gold_ingot")) {
			field_41178.register(path, new class_1792());
		}
	}
}
