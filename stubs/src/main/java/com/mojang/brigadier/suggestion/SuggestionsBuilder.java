// Stand-in for Brigadier's SuggestionsBuilder: collects suggestions for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
	private final String remaining;
	private final List<String> result;

	public SuggestionsBuilder(String remaining, List<String> result) {
		this.remaining = remaining;
		this.result = result;
	}

	public String getRemainingLowerCase() {
		return this.remaining.toLowerCase(Locale.ROOT);
	}

	public SuggestionsBuilder suggest(String text) {
		// Lands in the shared list at once; Brigadier keeps only buildFuture's result.
		this.result.add(text);
		return this;
	}

	public CompletableFuture<List<String>> buildFuture() {
		return CompletableFuture.completedFuture(this.result);
	}
}
