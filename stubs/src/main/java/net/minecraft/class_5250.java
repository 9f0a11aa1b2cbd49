// Stand-in for Minecraft's MutableText: renders its translation (or its key when there is none)
// with %s filled in, and a colour as its § code, ended by §r.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class class_5250 implements class_2561 {
	// The game reads every mod's language files; the stand-in reads this mod's.
	private static final Map<String, String> LANGUAGE = new Gson().fromJson(new InputStreamReader(class_5250.class
			.getResourceAsStream("/assets/itemhighlighting/lang/en_us.json"), StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {
			}.getType());
	private final String text;
	private final boolean translatable;
	private final Object[] args;
	private class_124 formatting;

	class_5250(String text, boolean translatable, Object... args) {
		this.text = text;
		this.translatable = translatable;
		this.args = args;
	}

	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	@Override
	public class_5250 method_27661() {
		return new class_5250(this.text, this.translatable, this.args).method_27692(this.formatting);
	}

	@Override
	public String toString() {
		String content = this.translatable ? String.format(LANGUAGE.getOrDefault(this.text, this.text), this.args) : this.text;
		return this.formatting == null ? content : this.formatting + content + "§r";
	}
}
