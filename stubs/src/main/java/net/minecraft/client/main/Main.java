// Stand-in for Minecraft's client: takes the player's input from standard input, as the README says.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public final class Main {
	public static void main(String[] args) throws IOException {
		class_310 client = new class_310();
		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		class_7157 registryAccess = new class_7157() {
		};
		// Runs once, before any input; Fabric API fires it whenever the client rebuilds its
		// commands, as on joining a world.
		ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, registryAccess));
		FabricClientCommandSource source = System.out::println;

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (line.startsWith("/") && line.endsWith("\t")) {
				System.out.println("[suggestions] " + String.join(" ", dispatcher.getCompletionSuggestions(line.substring(1, line.length() - 1), source)));
			} else if (line.startsWith("/")) {
				try {
					dispatcher.execute(line.substring(1), source);
				} catch (IllegalArgumentException e) {
					System.out.println(e.getMessage());
				}
			} else if (line.startsWith("key ")) {
				class_304.method_1420(Character.toUpperCase(line.charAt(4)));
				// Tick listeners run only after a key line here; Minecraft runs twenty client
				// ticks a second.
				ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
			} else if (line.startsWith("drop ")) {
				String item = line.substring(5);
				class_1297 entity = new class_1542(client.field_1687, new class_1799(class_7923.field_41178.method_63535(class_2960.method_12829(item))));
				System.out.printf("[drop] %s glowing=%s outline=%06x%n", item, entity.method_5851(), entity.method_22861());
			}
		}
	}
}
