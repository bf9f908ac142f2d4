// Stands in for JourneyMap's mapping event: the local player's map started or stopped.
package journeymap.api.v2.client.event;

public record MappingEvent(Stage stage) {
	public Stage getStage() {
		return stage;
	}

	public enum Stage {
		MAPPING_STARTED,
		MAPPING_STOPPED
	}
}
