// Stands in for Minecraft's mutable component: text resolved from the loaded mods' en_us.json, siblings, a colour.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.ModList;

public final class MutableComponent implements Component {
	private static Map<String, String> language;
	private final String text;
	private final Object[] arguments;
	private final List<Component> siblings = new ArrayList<>();
	private Integer color;

	MutableComponent(String text, Object[] arguments) {
		this.text = text;
		this.arguments = arguments;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent withColor(int rgb) {
		color = rgb;
		return this;
	}

	public Integer getColor() {
		return color;
	}

	@Override
	public String getString() {
		// Formatting uses String.format, so a malformed translation pattern throws
		// IllegalFormatException here, while Minecraft's translatable text falls back to the
		// unformatted string.
		StringBuilder result = new StringBuilder(arguments == null ? text : String.format(translate(text),
				Arrays.stream(arguments).map(argument -> argument instanceof Component component ? component.getString() : argument).toArray()));
		siblings.forEach(sibling -> result.append(sibling.getString()));
		return result.toString();
	}

	private static synchronized String translate(String key) {
		if (language == null) {
			language = new HashMap<>();
			for (String mod : ModList.get().mods()) {
				try (InputStream input = MutableComponent.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json")) {
					if (input != null) {
						language.putAll(new Gson().fromJson(new InputStreamReader(input, StandardCharsets.UTF_8), Map.class));
					}
				} catch (IOException exception) {
					throw new IllegalStateException("Unreadable language file of " + mod, exception);
				}
			}
		}
		return language.getOrDefault(key, key);
	}
}
