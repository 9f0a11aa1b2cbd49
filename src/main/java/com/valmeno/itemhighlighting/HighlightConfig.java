/*
 * Keeps an ordered in-memory map from class_2960 ids to highlight colours and mirrors it to
 * item-highlighting.json in the Fabric config directory. The file holds a flat JSON object mapping
 * id strings to colour ids. load replaces the map with the file's contents and save rewrites the
 * whole file from the map. put and remove change only memory, so callers must call save for a
 * change to survive a restart.
 */
package com.valmeno.itemhighlighting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import org.jetbrains.annotations.Nullable;

public final class HighlightConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Type FILE_TYPE = new TypeToken<LinkedHashMap<String, String>>() {
	}.getType();
	private static final Path FILE_PATH = FabricLoader.getInstance().getConfigDir().resolve("item-highlighting.json");

	private final LinkedHashMap<class_2960, HighlightColor> entries = new LinkedHashMap<>();

	public void load() {
		// Clearing first means a missing, empty or unreadable file leaves the map empty instead of
		// keeping entries from an earlier load.
		this.entries.clear();

		if (!Files.exists(FILE_PATH)) {
			return;
		}

		try (Reader reader = Files.newBufferedReader(FILE_PATH)) {
			Map<String, String> rawEntries = GSON.fromJson(reader, FILE_TYPE);
			if (rawEntries == null) {
				return;
			}

			// Keys for which method_12829 returns null are dropped silently. Unknown colour names
			// become WHITE through byId, so a hand-edited entry such as "minecraft:stone": "pink"
			// loads as white.
			rawEntries.forEach((id, color) -> {
				class_2960 identifier = class_2960.method_12829(id);
				if (identifier != null) {
					this.entries.put(identifier, HighlightColor.byId(color));
				}
			});
		} catch (IOException | JsonParseException e) {
			// Moved aside, so the next save does not overwrite the entries that could not be read.
			try {
				// REPLACE_EXISTING keeps only the most recent unreadable file as the backup. If
				// the move itself fails, that error is ignored as well.
				Files.move(FILE_PATH, FILE_PATH.resolveSibling("item-highlighting.json.bak"), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException ignored) {
			}
		}
	}

	public void save() {
		try {
			// Creating the parent directories first lets the first save succeed when the config
			// directory does not exist yet. Any I/O failure is swallowed, so callers are never
			// told that a save failed.
			Files.createDirectories(FILE_PATH.getParent());

			LinkedHashMap<String, String> rawEntries = new LinkedHashMap<>();
			this.entries.forEach((identifier, color) -> rawEntries.put(identifier.toString(), color.id()));

			try (Writer writer = Files.newBufferedWriter(FILE_PATH)) {
				GSON.toJson(rawEntries, writer);
			}
		} catch (IOException ignored) {
		}
	}

	public boolean contains(class_2960 identifier) {
		return this.entries.containsKey(identifier);
	}

	@Nullable
	public HighlightColor get(class_2960 identifier) {
		return this.entries.get(identifier);
	}

	public void put(class_2960 identifier, HighlightColor color) {
		this.entries.put(identifier, color);
	}

	@Nullable
	public HighlightColor remove(class_2960 identifier) {
		return this.entries.remove(identifier);
	}

	/**
	 * Callers get a read-only view, so every change must go through put and remove.
	 */
	public Map<class_2960, HighlightColor> entries() {
		return Collections.unmodifiableMap(this.entries);
	}
}
