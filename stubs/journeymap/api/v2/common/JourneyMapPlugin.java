// Stands in for JourneyMap's @JourneyMapPlugin: marks a plugin class JourneyMap creates.
package journeymap.api.v2.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JourneyMapPlugin {
	String apiVersion();
}
