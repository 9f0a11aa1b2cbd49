// Stand-in for Minecraft's Text: a Text renders as a string through toString.
package net.minecraft;

public interface class_2561 {
	static class_5250 method_43471(String key) {
		return new class_5250(key, true);
	}

	static class_5250 method_43470(String literal) {
		return new class_5250(literal, false);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(key, true, args);
	}

	class_5250 method_27661();
}
