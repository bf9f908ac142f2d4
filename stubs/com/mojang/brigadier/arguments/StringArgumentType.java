// Stands in for Brigadier's string argument: one word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record StringArgumentType(boolean greedy) {
	public static StringArgumentType word() {
		return new StringArgumentType(false);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(true);
	}

	public static String getString(CommandContext<?> context, String name) {
		return (String) context.arguments().get(name);
	}

	// The part of the remaining input this argument takes, or null when there is none.
	public String read(String input) {
		String value = greedy ? input : input.split(" ", 2)[0];
		return value.isEmpty() ? null : value;
	}
}
