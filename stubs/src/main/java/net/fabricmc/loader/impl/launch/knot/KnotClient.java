// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, applies its mixin configs to the
// game and mod classes it loads child-first, calls the client entrypoints and starts the game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class KnotClient extends ClassLoader {
	private static final List<String> PARENT_PACKAGES = List.of("java.", "org.spongepowered.", "com.google.", "net.fabricmc.api.",
			"net.fabricmc.loader.");
	// Mixin allows one transformer a JVM.
	private static IMixinTransformer transformer;

	private KnotClient() {
		super(KnotClient.class.getClassLoader());
	}

	public static void main(String[] args) throws Exception {
		// The game directory is the first argument here; Fabric Loader reads it from the --gameDir
		// option.
		FabricLoader.getInstance().setGameDir(Path.of(args[0]));
		JsonObject mod = JsonParser.parseReader(new InputStreamReader(
				KnotClient.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		if (transformer == null) {
			MixinBootstrap.init();
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			transformer = ((MixinServiceKnot) MixinService.getService()).startTransformer();
		}

		// A new loader on each call redefines game, mod and Fabric API classes with fresh static
		// fields; Fabric Loader's Knot loads them once per process.
		KnotClient loader = new KnotClient();
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	static byte[] readClass(String name) throws ClassNotFoundException {
		try (InputStream input = KnotClient.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (input == null) {
				throw new ClassNotFoundException(name);
			}
			return input.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Class<?> loaded = this.findLoadedClass(name);
		if (loaded != null) {
			return loaded;
		}
		if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) {
			return super.loadClass(name, resolve);
		}

		byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
		return this.defineClass(name, bytes, 0, bytes.length);
	}
}
