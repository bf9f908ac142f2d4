// Stands in for Brigadier's message: text shown to the one who typed a command.
package com.mojang.brigadier;

public interface Message {
	String getString();
}
