// Stands in for Brigadier's syntax error: carries the message shown to the player.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	private final Message message;

	public CommandSyntaxException(Message message) {
		super(message.getString());
		this.message = message;
	}

	public Message getRawMessage() {
		return message;
	}
}
