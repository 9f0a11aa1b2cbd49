// Stand-in for Brigadier's CommandDispatcher: runs a typed command, split at spaces, or lists the
// suggestions for its last, partly typed word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

	public LiteralArgumentBuilder<S> getRoot() {
		return this.root;
	}

	public void register(LiteralArgumentBuilder<S> command) {
		this.root.then(command);
	}

	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = this.parse(input.split(" "), context);
		// An unknown or incomplete command throws IllegalArgumentException here; Brigadier throws
		// its checked CommandSyntaxException.
		if (node == null || node.getCommand() == null) {
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(context);
	}

	public List<String> getCompletionSuggestions(String input, S source) {
		String[] words = input.split(" ", -1);
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = this.parse(Arrays.copyOf(words, words.length - 1), context);
		List<String> suggestions = new ArrayList<>();
		if (node != null) {
			node.getChildren().forEach(child -> child.listSuggestions(context, new SuggestionsBuilder(words[words.length - 1], suggestions)));
		}
		return suggestions;
	}

	private ArgumentBuilder<S, ?> parse(String[] words, CommandContext<S> context) {
		ArgumentBuilder<S, ?> node = this.root;
		for (String word : words) {
			node = node.getChildren().stream().filter(child -> child.parse(word, context)).findFirst().orElse(null);
			if (node == null) {
				return null;
			}
			if (node.getRedirect() != null) {
				node = node.getRedirect();
			}
		}
		return node;
	}
}
