/*
 * Builds the text shown for a claim on the map: the owning team's colored name, how long ago the
 * chunk was claimed, and a force-loaded marker when it applies.
 */
package fr.jalvavik.teampins.client;

import dev.ftb.mods.ftbteams.api.Team;

import java.time.Duration;
import java.time.Instant;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class ClaimText {
    private ClaimText() {}

    public static Component details(ClientClaimStore.Claim claim) {
        // Falls back to an unknown-team label when the client has no team with this id.
        Component owner = ClientClaimStore.team(claim.teamId())
                .map(Team::getColoredName)
                .orElseGet(() -> Component.translatable("teampins.map.unknown_team"));
        Component age = elapsedSince(claim.claimedAt());
        MutableComponent result = Component.translatable("teampins.map.claim_details", owner, age);
        if (claim.forceLoaded()) {
            result.append(Component.literal(" · ")).append(Component.translatable("teampins.map.force_loaded"));
        }
        return result;
    }

    /**
     * Picks the largest unit that is still under its limit and adds the remainder in the next
     * smaller unit, using 30-day months; for example, 90061 seconds gives 1501 minutes and then 25
     * hours, so it shows 1 day and 25 % 24 = 1 hour.
     */
    public static Component elapsedSince(Long timestamp) {
        if (timestamp == null) {
            return Component.translatable("teampins.map.unknown_age");
        }

        // Clamped at zero, so a timestamp later than now reads as 0 seconds.
        long seconds = Math.max(0L, Duration.between(Instant.ofEpochMilli(timestamp), Instant.now()).getSeconds());
        if (seconds < 60L) {
            return Component.translatable("teampins.time.seconds", seconds);
        }

        long minutes = seconds / 60L;
        if (minutes < 60L) {
            return Component.translatable("teampins.time.minutes", minutes);
        }

        long hours = minutes / 60L;
        if (hours < 24L) {
            return Component.translatable("teampins.time.hours_minutes", hours, minutes % 60L);
        }

        long days = hours / 24L;
        if (days < 30L) {
            return Component.translatable("teampins.time.days_hours", days, hours % 24L);
        }

        long months = days / 30L;
        return Component.translatable("teampins.time.months_days", months, days % 30L);
    }
}
