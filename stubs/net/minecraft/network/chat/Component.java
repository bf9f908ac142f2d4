// Stands in for Minecraft's chat component: literal or translatable text.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent translatable(String key, Object... arguments) {
		return new MutableComponent(key, arguments);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
