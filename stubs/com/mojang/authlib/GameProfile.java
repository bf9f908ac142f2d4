// Stands in for Mojang's player profile: the player's UUID and name.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
	public String getName() {
		return name;
	}
}
