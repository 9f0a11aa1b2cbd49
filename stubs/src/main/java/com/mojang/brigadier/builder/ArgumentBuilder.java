// Stand-in for Brigadier's ArgumentBuilder and CommandNode: here each builder is the node it
// builds. A literal matches its own name; an argument matches any word and stores it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
	private final String name;
	private final boolean literal;
	private Command<S> command;
	private ArgumentBuilder<S, ?> redirect;
	protected SuggestionProvider<S> suggestionsProvider;

	protected ArgumentBuilder(String name, boolean literal) {
		this.name = name;
		this.literal = literal;
	}

	public T then(ArgumentBuilder<S, ?> argument) {
		// A child whose name is already present replaces the old one here; Brigadier merges the
		// two nodes' commands and children.
		this.children.put(argument.name, argument);
		return this.getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return this.getThis();
	}

	public T redirect(ArgumentBuilder<S, ?> target) {
		this.redirect = target;
		return this.getThis();
	}

	public ArgumentBuilder<S, ?> getChild(String name) {
		return this.children.get(name);
	}

	public Collection<ArgumentBuilder<S, ?>> getChildren() {
		return this.children.values();
	}

	public Command<S> getCommand() {
		return this.command;
	}

	public ArgumentBuilder<S, ?> getRedirect() {
		return this.redirect;
	}

	public boolean parse(String word, CommandContext<S> context) {
		if (this.literal) {
			return this.name.equals(word);
		}
		// Any word matches, colons included; Brigadier's word() reads only letters, digits and _ -
		// . +.
		context.withArgument(this.name, word);
		return true;
	}

	public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		if (this.literal) {
			if (this.name.startsWith(builder.getRemainingLowerCase())) {
				builder.suggest(this.name);
			}
		} else if (this.suggestionsProvider != null) {
			this.suggestionsProvider.getSuggestions(context, builder);
		}
	}

	@SuppressWarnings("unchecked")
	private T getThis() {
		return (T) this;
	}
}
