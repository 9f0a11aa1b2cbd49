// Stand-in for Minecraft's KeyBinding: counts the presses of its key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
	private static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		KEY_TO_BINDINGS.put(code, this);
	}

	// The client calls this for each press of a key.
	public static void method_1420(int code) {
		class_304 binding = KEY_TO_BINDINGS.get(code);
		if (binding != null) {
			binding.timesPressed++;
		}
	}

	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}
		this.timesPressed--;
		return true;
	}
}
