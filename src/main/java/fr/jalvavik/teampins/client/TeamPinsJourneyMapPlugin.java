/*
 * Declares the JourneyMap plugin for mod id "teampins". When JourneyMap calls initialize, it hands
 * the client API to the pin, member and claim integrations in that order, then routes mapping
 * events to the claims handler.
 */
package fr.jalvavik.teampins.client;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.common.JourneyMapPlugin;
import journeymap.api.v2.common.event.ClientEventRegistry;

@JourneyMapPlugin(apiVersion = "2.0.0")
public final class TeamPinsJourneyMapPlugin implements IClientPlugin {
    @Override
    public void initialize(IClientAPI api) {
        JourneyMapPins.connect(api);
        JourneyMapMembers.connect(api);
        JourneyMapClaims.connect(api);
        ClientEventRegistry.MAPPING_EVENT.subscribe(this, "teampins", JourneyMapClaims::onMappingEvent);
    }

    @Override
    public String getModId() {
        return "teampins";
    }
}
