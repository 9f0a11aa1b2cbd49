// Stand-in for Fabric API's ClientCommandManager.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class ClientCommandManager {
	public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	/**
	 * Drops the type, which Fabric API gives Brigadier to parse with.
	 */
	public static RequiredArgumentBuilder<FabricClientCommandSource, String> argument(String name, StringArgumentType type) {
		return new RequiredArgumentBuilder<>(name);
	}
}
