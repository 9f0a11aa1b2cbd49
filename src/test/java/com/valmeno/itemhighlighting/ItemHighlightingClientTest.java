/*
 * Checks the item highlighting mod end to end: a test may write the config file under its
 * temporary game directory, then play feeds lines to KnotClient.main as standard input and returns
 * all printed output. Assertions compare that output (chat lines with § colour codes and the
 * [action bar], [drop] and [suggestions] lines) or read back the saved JSON. Each play call gets a
 * new KnotClient loader, so the mod's classes and static fields start over, and what one run saves
 * in gameDir is what the next run in that test sees. JUnit makes a fresh gameDir for every test.
 */
package com.valmeno.itemhighlighting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemHighlightingClientTest {
	@TempDir
	Path gameDir;

	// Starts the stand-in client on the game directory, types the lines and returns what it prints.
	private String play(String... lines) throws Exception {
		// Both streams are kept so the finally block puts them back even when main throws, leaving
		// later tests and JUnit with the real console.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Joined without a trailing newline; readLine still returns the last line, then null,
		// which ends the client's loop and lets main return.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		try {
			KnotClient.main(new String[] {this.gameDir.toString()});
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	private Path config() {
		return this.gameDir.resolve("config/item-highlighting.json");
	}

	private void writeConfig(String json) throws Exception {
		Files.createDirectories(this.config().getParent());
		Files.writeString(this.config(), json);
	}

	@Test
	void startLoadsTheConfigAndAppliesTheMixin() throws Exception {
		this.writeConfig("{\"minecraft:diamond\": \"blue\"}");
		// The test expects blue, read from the file at start, to give a dropped diamond the 3380ff
		// outline.
		assertEquals("[drop] diamond glowing=true outline=3380ff\n", this.play("drop diamond"));
		// A JSON array instead of an object is expected to yield no entries rather than a failed
		// start.
		this.writeConfig("[\"minecraft:diamond\"]");
		assertEquals("No items added\n", this.play("/ih list"));
	}

	@Test
	void addHighlightsAnItemInItsColourAndSavesIt() throws Exception {
		assertEquals("Added §cDiamond§r\nAdded §fStone§r\n", this.play("/ih add diamond red", "/ih add stone"));
		assertEquals("{\n  \"minecraft:diamond\": \"red\",\n  \"minecraft:stone\": \"white\"\n}", Files.readString(this.config()));
	}

	@Test
	void addRejectsWhatIsNoItemAndKeepsAnAddedColour() throws Exception {
		// Each of the first four inputs is expected to be refused, a repeated add keeps red, and
		// an unknown colour such as pink falls back to white.
		assertEquals("""
				Unknown item §fminecraft:diamond§r
				Unknown item §9emerald§r
				Unknown item §fair§r
				Unknown item §fwater§r
				Added §cDiamond§r
				§cDiamond§r is already added
				Added §fGold ingot§r
				""", this.play("/ih add minecraft:diamond", "/ih add emerald blue", "/ih add air", "/ih add water",
				"/ih add diamond red", "/ih add diamond blue", "/ih add gold_ingot pink"));
	}

	@Test
	void removeTakesAnEntryOutByItsBlockName() throws Exception {
		assertEquals("""
				Added §9Stone§r
				Removed §9Stone§r
				Unknown item §fStone§r
				""", this.play("/ih add stone blue", "/ih remove stone", "/ih remove stone"));
		assertEquals("{}", Files.readString(this.config()));
	}

	@Test
	void listShowsTheEntriesThatStillResolve() throws Exception {
		assertEquals("No items added\n", this.play("/ih list"));
		this.writeConfig("{\"minecraft:ruby\": \"red\", \"minecraft:diamond\": \"gold\"}");
		assertEquals("Highlighted items:\n- §6Diamond§r (§6Gold§r)\n", this.play("/ih list"));
	}

	@Test
	void longNameRunsTheSameCommands() throws Exception {
		assertEquals("Added §aDiamond§r\nHighlighted items:\n- §aDiamond§r (§aGreen§r)\n",
				this.play("/itemhighlighting add diamond green", "/itemhighlighting list"));
	}

	@Test
	void tabCompletesItemsConfiguredEntriesAndColours() throws Exception {
		// A bare tab lists ids from both registries in alphabetical order; remove offers only
		// saved entries, and DA is expected to match colour names ignoring case.
		assertEquals("""
				[suggestions] air diamond gold_block gold_ingot stone water
				Added §fGold ingot§r
				[suggestions] gold_ingot
				[suggestions] dark_aqua dark_blue dark_green dark_red dark_purple dark_gray
				""", this.play("/ih add \t", "/ih add gold_ingot", "/ih remove \t", "/ih add stone DA\t"));
	}

	@Test
	void keyHTogglesHighlighting() throws Exception {
		// Each key H line counts one press and then runs the tick listeners, so every such line
		// toggles highlighting once.
		assertEquals("""
				Added §9Diamond§r
				[action bar] §cHighlighting off§r
				[drop] diamond glowing=false outline=ffffff
				[action bar] §aHighlighting on§r
				[drop] diamond glowing=true outline=3380ff
				""", this.play("/ih add diamond blue", "key H", "drop diamond", "key H", "drop diamond"));
	}

	@Test
	void droppedHighlightedItemsGlowInTheirColour() throws Exception {
		assertEquals("""
				Added §9Diamond§r
				[drop] diamond glowing=true outline=3380ff
				[drop] stone glowing=false outline=ffffff
				""", this.play("/ih add diamond blue", "drop diamond", "drop stone"));
	}

	@Test
	void configDropsBadKeysAndUnknownColoursAtStart() throws Exception {
		this.writeConfig("{\"Not An Id\": \"red\", \"minecraft:diamond\": \"pink\"}");
		assertEquals("Added §aStone§r\n", this.play("/ih add stone green"));
		assertEquals("{\n  \"minecraft:diamond\": \"white\",\n  \"minecraft:stone\": \"green\"\n}", Files.readString(this.config()));
	}
}
