// Stands in for FML's environment: the side the game runs on.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
	/**
	 * This is CLIENT unless reassigned; FML sets it once from the side the game launched on.
	 */
	public static Dist dist = Dist.CLIENT;

	private FMLEnvironment() {}
}
