/*
 * Adds a new TeamClaimsHighlighter to HighlighterRegistry at the start of the registry's end
 * method, each time end runs.
 */
package fr.jalvavik.teampins.mixin;

import fr.jalvavik.teampins.client.xaero.TeamClaimsHighlighter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.map.highlight.HighlighterRegistry;

@Mixin(value = HighlighterRegistry.class, remap = false)
public abstract class XaeroHighlighterRegistryMixin {
	@Inject(
			method = "end",
			at = @At("HEAD"),
			remap = false)
	private void teampins$registerClaimsHighlighter(CallbackInfo callback) {
		((HighlighterRegistry) (Object) this).register(new TeamClaimsHighlighter());
	}
}
