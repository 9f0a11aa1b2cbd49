// Stand-in for Fabric Loader: the config folder under the game directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private Path gameDir;

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public void setGameDir(Path gameDir) {
		this.gameDir = gameDir;
	}

	public Path getConfigDir() {
		return this.gameDir.resolve("config");
	}
}
