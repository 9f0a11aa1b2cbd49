/*
 * Defines a fixed palette of sixteen highlight colours, each pairing a lowercase id with a
 * class_124 constant and red, green and blue components between 0 and 1. Callers look a colour up
 * by id through byId, which falls back to WHITE. A colour can then be read as floats, as a packed
 * int from rgb, or applied to a class_2561 through colorize.
 */
package com.valmeno.itemhighlighting;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import org.jetbrains.annotations.Nullable;

public enum HighlightColor {
	WHITE("white", class_124.field_1068, 1.0f, 1.0f, 1.0f),
	BLACK("black", class_124.field_1074, 0.1f, 0.1f, 0.1f),
	RED("red", class_124.field_1061, 1.0f, 0.2f, 0.2f),
	GREEN("green", class_124.field_1060, 0.2f, 1.0f, 0.2f),
	BLUE("blue", class_124.field_1078, 0.2f, 0.5f, 1.0f),
	YELLOW("yellow", class_124.field_1054, 1.0f, 1.0f, 0.2f),
	GOLD("gold", class_124.field_1065, 1.0f, 0.7f, 0.15f),
	AQUA("aqua", class_124.field_1075, 0.2f, 1.0f, 1.0f),
	DARK_AQUA("dark_aqua", class_124.field_1062, 0.0f, 0.6f, 0.6f),
	DARK_BLUE("dark_blue", class_124.field_1058, 0.1f, 0.2f, 0.7f),
	DARK_GREEN("dark_green", class_124.field_1077, 0.1f, 0.6f, 0.1f),
	DARK_RED("dark_red", class_124.field_1079, 0.7f, 0.1f, 0.1f),
	DARK_PURPLE("dark_purple", class_124.field_1064, 0.6f, 0.1f, 0.7f),
	LIGHT_PURPLE("light_purple", class_124.field_1076, 1.0f, 0.5f, 1.0f),
	GRAY("gray", class_124.field_1080, 0.6f, 0.6f, 0.6f),
	DARK_GRAY("dark_gray", class_124.field_1063, 0.35f, 0.35f, 0.35f);

	/**
	 * Collectors.toMap throws IllegalStateException on a duplicate key, so every constant's id
	 * must be unique or class initialisation fails.
	 */
	private static final Map<String, HighlightColor> BY_ID = Arrays.stream(values())
			.collect(Collectors.toMap(HighlightColor::id, Function.identity()));

	private final String id;
	private final class_124 formatting;
	private final float red;
	private final float green;
	private final float blue;

	HighlightColor(String id, class_124 formatting, float red, float green, float blue) {
		this.id = id;
		this.formatting = formatting;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public String id() {
		return this.id;
	}

	/**
	 * The key is built from the id, so GOLD gives "color.itemhighlighting.gold".
	 */
	public class_2561 displayName() {
		return class_2561.method_43471("color.itemhighlighting." + this.id);
	}

	public float red() {
		return this.red;
	}

	public float green() {
		return this.green;
	}

	public float blue() {
		return this.blue;
	}

	/**
	 * Each component is scaled to 0..255 and rounded, then packed as 0xRRGGBB with no alpha byte.
	 * For example, BLUE gives round(51.0)=51, round(127.5)=128 and 255, which packs to 0x3380FF.
	 */
	public int rgb() {
		int red = Math.round(this.red * 255.0f);
		int green = Math.round(this.green * 255.0f);
		int blue = Math.round(this.blue * 255.0f);
		return red << 16 | green << 8 | blue;
	}

	public class_5250 colorize(class_2561 value) {
		return value.method_27661().method_27692(this.formatting);
	}

	/**
	 * Null and unknown ids both resolve to WHITE instead of failing, so a misspelled colour from a
	 * command or the config file still yields a colour. Matching ignores case, so "Dark_Red"
	 * becomes "dark_red" and finds DARK_RED.
	 */
	public static HighlightColor byId(@Nullable String value) {
		if (value == null) {
			return WHITE;
		}

		return BY_ID.getOrDefault(value.toLowerCase(Locale.ROOT), WHITE);
	}
}
