// Stands in for FML's @EventBusSubscriber: a class whose static listeners FML registers on the game bus.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
	/**
	 * Both members have no default here, so every use must set them; NeoForge gives both defaults.
	 */
	String modid();

	Dist[] value();
}
