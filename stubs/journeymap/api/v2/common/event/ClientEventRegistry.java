// Stands in for JourneyMap's client event registry: delivers each event to its subscribers.
package journeymap.api.v2.common.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import journeymap.api.v2.client.event.MappingEvent;

public final class ClientEventRegistry<T> {
	public static final ClientEventRegistry<MappingEvent> MAPPING_EVENT = new ClientEventRegistry<>();

	private final List<Consumer<T>> subscribers = new ArrayList<>();

	public void subscribe(Object owner, String modId, Consumer<T> subscriber) {
		subscribers.add(subscriber);
	}

	public void post(T event) {
		subscribers.forEach(subscriber -> subscriber.accept(event));
	}
}
