// Stands in for FTB Teams' built-in team properties: the colour.
package dev.ftb.mods.ftbteams.api.property;

import dev.ftb.mods.ftblibrary.icon.Color4I;

public final class TeamProperties {
	public static final TeamProperty<Color4I> COLOR = new TeamProperty<>("ftbteams:color", new Color4I(0xFFFFFF));

	private TeamProperties() {}
}
