/*
 * Holds the local player's team pin snapshot from the server: team id, name, color and pin list.
 * Each write ends with a ClientMapBridge call, so the map renderers, which read back through the
 * getters, rebuild from the new values.
 */
package fr.jalvavik.teampins.client;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.property.TeamProperties;

import fr.jalvavik.teampins.data.TeamPin;
import fr.jalvavik.teampins.network.SyncPinsPayload;

import java.util.List;
import java.util.UUID;

public final class ClientPinStore {
    private static UUID teamId = new UUID(0, 0);
    private static String teamName = "";
    private static int teamColor = 0x55AAFF;
    private static List<TeamPin> pins = List.of();

    private ClientPinStore() {}

    public static void replace(SyncPinsPayload payload) {
        teamId = payload.teamId();
        teamName = payload.teamName();
        teamColor = payload.teamColor();
        // Copied into an immutable list so the getter can hand it out directly.
        pins = List.copyOf(payload.pins());
        ClientMapBridge.refresh();
    }

    public static List<TeamPin> pins() {
        return pins;
    }

    public static String teamName() {
        return teamName;
    }

    public static int teamColor() {
        return teamColor;
    }

    public static UUID teamId() {
        return teamId;
    }

    public static void updateTeamAppearance(Team team) {
        // Changes to other teams are ignored; the color uses the same masking and 0x55AAFF
        // fallback as ClientClaimStore.teamColor.
        if (!teamId.equals(team.getId())) {
            return;
        }

        teamName = team.getName().getString();
        Color4I color = team.getProperty(TeamProperties.COLOR);
        teamColor = color == null ? 0x55AAFF : color.rgb() & 0xFFFFFF;
        ClientMapBridge.refresh();
    }

    public static void clear() {
        pins = List.of();
        teamName = "";
        teamColor = 0x55AAFF;
        teamId = new UUID(0, 0);
        ClientMapBridge.clear();
    }
}
