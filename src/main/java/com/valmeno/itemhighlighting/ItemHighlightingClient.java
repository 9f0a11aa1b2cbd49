/*
 * Client entry point that loads the highlight config, registers a toggle key and the /ih client
 * commands, and exposes getHighlightColor for a class_1799 or a class_1297. The add, remove and
 * list subcommands read and change the shared static CONFIG, save it after each successful change,
 * and reply through the command source. Items are named by bare path in the minecraft namespace
 * and resolved first as an item, then through a block. The toggle key flips a static flag, and
 * getHighlightColor returns null while that flag is off.
 */
package com.valmeno.itemhighlighting;

import static com.mojang.brigadier.arguments.StringArgumentType.getString;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public final class ItemHighlightingClient implements ClientModInitializer {
	private static final HighlightConfig CONFIG = new HighlightConfig();
	private static final String KEY_CATEGORY = "category.itemhighlighting.keys";
	private static final String TOGGLE_KEY = "key.itemhighlighting.toggle_highlighting";
	/**
	 * Assigned in registerKeyBindings, which onInitializeClient calls before it registers the tick
	 * handler that dereferences this field.
	 */
	private static class_304 toggleHighlightingKey;
	/**
	 * Starts enabled on every launch and is never written to the config, so a toggle lasts only
	 * for the session.
	 */
	private static boolean highlightingEnabled = true;
	/**
	 * Offers minecraft-namespace paths from both registries that allIdentifiers reads, filtered by
	 * the lowercased text typed so far. For example, typing "Dia" matches "diamond".
	 */
	private static final SuggestionProvider<FabricClientCommandSource> ITEM_SUGGESTIONS = (context, builder) -> {
		String remaining = builder.getRemainingLowerCase();
		allShortNames(allIdentifiers())
				.filter(value -> value.startsWith(remaining))
				.forEach(builder::suggest);
		return builder.buildFuture();
	};
	/**
	 * Offers only ids already in the config, so remove suggests only names it can actually remove.
	 */
	private static final SuggestionProvider<FabricClientCommandSource> CONFIGURED_ITEM_SUGGESTIONS = (context, builder) -> {
		String remaining = builder.getRemainingLowerCase();
		allShortNames(CONFIG.entries().keySet().stream())
				.filter(value -> value.startsWith(remaining))
				.forEach(builder::suggest);
		return builder.buildFuture();
	};
	private static final SuggestionProvider<FabricClientCommandSource> COLOR_SUGGESTIONS = (context, builder) -> {
		String remaining = builder.getRemainingLowerCase();
		for (HighlightColor color : HighlightColor.values()) {
			if (color.id().startsWith(remaining)) {
				builder.suggest(color.id());
			}
		}
		return builder.buildFuture();
	};

	@Override
	public void onInitializeClient() {
		// The config is loaded before commands and the tick handler are registered, so suggestions
		// and lookups see the saved entries from the start.
		CONFIG.load();
		registerKeyBindings();
		ClientCommandRegistrationCallback.EVENT.register(this::registerCommands);
		ClientTickEvents.END_CLIENT_TICK.register(this::handleToggleKey);
	}

	private void registerKeyBindings() {
		toggleHighlightingKey = KeyBindingHelper.registerKeyBinding(new class_304(
			TOGGLE_KEY,
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_H,
			KEY_CATEGORY
		));
	}

	private void registerCommands(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess) {
		// The /ih tree must be registered first, because the alias redirects to the node that
		// getChild looks up by name from the root.
		dispatcher.register(this.buildTree());
		// "/itemhighlighting" is a long alias of "/ih"
		dispatcher.register(literal("itemhighlighting")
				.redirect(dispatcher.getRoot().getChild("ih")));
	}

	private LiteralArgumentBuilder<FabricClientCommandSource> buildTree() {
		// There are two separate item arguments because each builder carries its own suggestion
		// provider: add suggests every known name, while remove suggests only configured ones.
		RequiredArgumentBuilder<FabricClientCommandSource, String> itemArgument = argument("item", StringArgumentType.word())
				.suggests(ITEM_SUGGESTIONS);
		RequiredArgumentBuilder<FabricClientCommandSource, String> configuredItemArgument = argument("item", StringArgumentType.word())
				.suggests(CONFIGURED_ITEM_SUGGESTIONS);
		RequiredArgumentBuilder<FabricClientCommandSource, String> colorArgument = argument("color", StringArgumentType.word())
				.suggests(COLOR_SUGGESTIONS);

		// The resulting syntax is "/ih add <item>" (WHITE), "/ih add <item> <color>" (unknown
		// colour names also fall back to WHITE through byId), "/ih remove <item>" and "/ih list".
		return literal("ih")
				.then(literal("add")
						.then(itemArgument
								.executes(context -> this.addItem(context, HighlightColor.WHITE))
								.then(colorArgument
										.executes(context -> this.addItem(context, HighlightColor.byId(getString(context, "color")))))))
				.then(literal("remove")
						.then(configuredItemArgument
								.executes(this::removeItem)))
				.then(literal("list")
						.executes(this::listItems));
	}

	/**
	 * Returns 1 when an entry was added and 0 otherwise. Input such as "oak_log" becomes
	 * "minecraft:oak_log", is resolved to an item, and is then turned back into that item's own
	 * registry id. A name found only as a block is therefore stored under the id of its item.
	 */
	private int addItem(CommandContext<FabricClientCommandSource> context, HighlightColor color) {
		String rawInput = getString(context, "item");
		class_2960 identifier = parseShortIdentifier(rawInput);
		if (identifier == null) {
			this.sendFeedback(context, "message.itemhighlighting.item_not_found", color.colorize(class_2561.method_43470(rawInput)));
			return 0;
		}

		class_1792 item = resolveItem(identifier);
		if (item == null) {
			this.sendFeedback(context, "message.itemhighlighting.item_not_found", color.colorize(class_2561.method_43470(rawInput)));
			return 0;
		}

		class_2960 itemId = class_7923.field_41178.method_10221(item);
		// An existing entry is never overwritten, and the reply shows the item in its current
		// colour. Changing a colour therefore takes a remove followed by an add.
		if (CONFIG.contains(itemId)) {
			HighlightColor existingColor = CONFIG.get(itemId);
			this.sendFeedback(
					context,
					"message.itemhighlighting.item_already_added",
					existingColor.colorize(item.method_63680())
			);
			return 0;
		}

		CONFIG.put(itemId, color);
		// The change is saved at once so the new entry persists across restarts.
		CONFIG.save();
		this.sendFeedback(context, "message.itemhighlighting.item_added", color.colorize(item.method_63680()));
		return 1;
	}

	private int removeItem(CommandContext<FabricClientCommandSource> context) {
		String rawInput = getString(context, "item");
		class_2960 identifier = parseShortIdentifier(rawInput);
		if (identifier == null) {
			this.sendFeedback(
					context,
					"message.itemhighlighting.item_not_found",
					HighlightColor.WHITE.colorize(class_2561.method_43470(rawInput))
			);
			return 0;
		}

		class_1792 item = resolveItem(identifier);
		if (item == null) {
			this.sendFeedback(
					context,
					"message.itemhighlighting.item_not_found",
					HighlightColor.WHITE.colorize(class_2561.method_43470(rawInput))
			);
			return 0;
		}

		class_2960 itemId = class_7923.field_41178.method_10221(item);
		// Resolution mirrors addItem, so the same bare name maps to the same stored id. A null
		// result means the name resolved to an item that was not configured.
		HighlightColor removedColor = CONFIG.remove(itemId);
		if (removedColor == null) {
			this.sendFeedback(
					context,
					"message.itemhighlighting.item_not_found",
					HighlightColor.WHITE.colorize(item.method_63680())
			);
			return 0;
		}

		CONFIG.save();
		this.sendFeedback(context, "message.itemhighlighting.item_removed", removedColor.colorize(item.method_63680()));
		return 1;
	}

	/**
	 * Returns the number of configured entries, counting any skipped below, or 1 when the list is
	 * empty.
	 */
	private int listItems(CommandContext<FabricClientCommandSource> context) {
		if (CONFIG.entries().isEmpty()) {
			context.getSource().sendFeedback(class_2561.method_43471("message.itemhighlighting.list_empty"));
			return 1;
		}

		context.getSource().sendFeedback(class_2561.method_43471("message.itemhighlighting.list_header"));
		CONFIG.entries().forEach((identifier, color) -> {
			class_1792 item = class_7923.field_41178.method_63535(identifier);
			// Entries whose id method_63535 maps to field_8162 are skipped; resolveItem treats
			// that value as no item too. Skipped entries stay in the config and are not removed.
			if (item == class_1802.field_8162) {
				return;
			}

			context.getSource().sendFeedback(class_2561.method_43469(
					"message.itemhighlighting.list_entry",
					color.colorize(item.method_63680()),
					color.colorize(color.displayName())
			));
		});

		return CONFIG.entries().size();
	}

	private void sendFeedback(CommandContext<FabricClientCommandSource> context, String key, class_2561 value) {
		context.getSource().sendFeedback(class_2561.method_43469(key, value));
	}

	@Nullable
	public static HighlightColor getHighlightColor(class_1799 itemStack) {
		// Returning null while disabled makes "highlighting off" look the same to callers as "not
		// configured". A null argument also yields null.
		if (!highlightingEnabled || itemStack == null) {
			return null;
		}
		return CONFIG.get(class_7923.field_41178.method_10221(itemStack.method_7909()));
	}

	@Nullable
	public static HighlightColor getHighlightColor(class_1297 entity) {
		// Any other class_1297 yields null. For a class_1542, the colour comes from the class_1799
		// that method_6983 returns, so the toggle flag applies here too.
		return entity instanceof class_1542 itemEntity ? getHighlightColor(itemEntity.method_6983()) : null;
	}

	private static Stream<class_2960> allIdentifiers() {
		// The LinkedHashSet merges ids that appear in both registries so each one is kept once.
		Set<class_2960> identifiers = new LinkedHashSet<>();
		identifiers.addAll(class_7923.field_41178.method_10235());
		identifiers.addAll(class_7923.field_41175.method_10235());
		return identifiers.stream();
	}

	private static Stream<String> allShortNames(Stream<class_2960> identifiers) {
		// The TreeSet removes duplicate paths and sorts them alphabetically, so suggestions come
		// out in a stable order. Other namespaces are dropped because parseShortIdentifier builds
		// only minecraft ids.
		Set<String> values = new TreeSet<>();
		identifiers.forEach(identifier -> {
			if ("minecraft".equals(identifier.method_12836())) {
				values.add(identifier.method_12832());
			}
		});
		return values.stream();
	}

	// Only bare paths in the minecraft namespace are accepted
	@Nullable
	private static class_2960 parseShortIdentifier(String rawInput) {
		// Any colon is rejected, so "minecraft:stone" fails even though it names the same id as
		// "stone". A null from method_12829 is reported by callers as not found.
		if (rawInput.contains(":")) {
			return null;
		}

		return class_2960.method_12829("minecraft:" + rawInput);
	}

	@Nullable
	private static class_1792 resolveItem(class_2960 identifier) {
		// Items are checked before blocks, so a name present in both registries resolves through
		// the item registry. field_8162 counts as no item in both branches, and such names are
		// reported as not found.
		if (class_7923.field_41178.method_10250(identifier)) {
			class_1792 item = class_7923.field_41178.method_63535(identifier);
			return item == class_1802.field_8162 ? null : item;
		}

		if (class_7923.field_41175.method_10250(identifier)) {
			class_2248 block = class_7923.field_41175.method_63535(identifier);
			class_1792 item = block.method_8389();
			return item == class_1802.field_8162 ? null : item;
		}

		return null;
	}

	private void handleToggleKey(class_310 client) {
		// The flag flips once for each true result of method_1436 within a tick, so an even number
		// of results leaves it unchanged.
		while (toggleHighlightingKey.method_1436()) {
			highlightingEnabled = !highlightingEnabled;
			// Without field_1724 the flag still flips, and only the message is skipped.
			if (client.field_1724 == null) {
				continue;
			}

			class_2561 message = class_2561.method_43471(
					highlightingEnabled
							? "actionbar.itemhighlighting.enabled"
							: "actionbar.itemhighlighting.disabled")
					.method_27692(highlightingEnabled ? class_124.field_1060 : class_124.field_1061);
			client.field_1724.method_7353(message, true);
		}
	}
}
