// Stands in for Brigadier's dispatcher: parses a typed line through the registered nodes, runs it, completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S> node = root;
		String rest = input.strip();
		while (!rest.isEmpty()) {
			ArgumentBuilder<S> next = null;
			String taken = null;
			// The first child that reads the input wins, with no backtracking, unlike Brigadier,
			// which parses every child that can match and keeps the best result.
			for (ArgumentBuilder<S> child : node.children) {
				taken = child.read(rest);
				if (taken != null) {
					next = child;
					break;
				}
			}
			if (next == null) {
				throw new CommandSyntaxException(node == root ? () -> "Unknown or incomplete command, see below for error"
						: () -> "Incorrect argument for command");
			}
			if (next.type != null) {
				arguments.put(next.name, taken);
			}
			node = next;
			rest = rest.substring(taken.length()).strip();
		}
		if (node.command == null) {
			throw new CommandSyntaxException(() -> "Unknown or incomplete command, see below for error");
		}
		return node.command.run(new CommandContext<>(source, arguments));
	}

	// Completions for the last word of the input; a finished literal word completes the next argument.
	public List<String> suggest(String input, S source) {
		String[] words = input.split(" ", -1);
		ArgumentBuilder<S> node = root;
		for (int index = 0; index < words.length; index++) {
			String word = words[index];
			ArgumentBuilder<S> next = node.children.stream()
					.filter(child -> child.type == null ? child.name.equals(word) : !word.isEmpty())
					.findFirst().orElse(null);
			boolean last = index == words.length - 1;
			if (last && (next == null || next.type != null)) {
				return completions(node, word, source);
			}
			if (next == null) {
				return List.of();
			}
			node = next;
		}
		return completions(node, "", source);
	}

	private List<String> completions(ArgumentBuilder<S> node, String prefix, S source) {
		List<String> found = new ArrayList<>();
		for (ArgumentBuilder<S> child : node.children) {
			if (child.type == null) {
				found.add(child.name);
			} else if (child.suggestions != null) {
				found.addAll(child.suggestions.apply(new CommandContext<>(source, Map.of()), new SuggestionsBuilder()).join());
			}
		}
		return found.stream().filter(text -> text.startsWith(prefix)).sorted().toList();
	}
}
