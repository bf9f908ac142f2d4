// Stands in for Minecraft's namespaced id, with the game's allowed characters.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) {
			// Minecraft throws ResourceLocationException here, not IllegalArgumentException.
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
		}
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation tryParse(String id) {
		int colon = id.indexOf(':');
		try {
			return fromNamespaceAndPath(colon < 1 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
		} catch (IllegalArgumentException exception) {
			return null;
		}
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
