/*
 * Registers the /teampins command tree and runs each subcommand against the calling player's team.
 * The add, list, remove and clear handlers resolve the player, then the team through requireTeam,
 * and the changing ones check the team rank, update TeamPinsRepository, then log and push the new
 * list to the team through TeamPinsService. Handlers return 1 or a pin count on success, and 0
 * after sending a failure message.
 */
package fr.jalvavik.teampins.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.TeamRank;
import dev.ftb.mods.ftbteams.api.property.TeamProperties;

import fr.jalvavik.teampins.data.PinNames;
import fr.jalvavik.teampins.data.TeamPin;
import fr.jalvavik.teampins.data.TeamPinsRepository;
import fr.jalvavik.teampins.server.TeamPinsService;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class TeamPinsCommands {
    private static final SimpleCommandExceptionType NO_TEAM =
        new SimpleCommandExceptionType(Component.translatable("commands.teampins.no_team"));

    private TeamPinsCommands() {
    }

    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.literal("teampins")
                .then(Commands.literal("add").then(Commands.argument("name", StringArgumentType.greedyString()).executes(TeamPinsCommands::add)))
                .then(Commands.literal("list").executes(TeamPinsCommands::list))
                .then(Commands.literal("remove").then(Commands.argument("id", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        // Suggestions are built only for a player source that has a team; the
                        // console, command blocks and teamless players are offered no ids.
                        final ServerPlayer player = context.getSource().getPlayer();
                        if (player != null) {
                            TeamPinsService.teamFor(player).ifPresent(team ->
                                TeamPinsRepository.list(team).forEach(pin -> builder.suggest(pin.id().toString())));
                        }
                        return builder.buildFuture();
                    })
                    .executes(TeamPinsCommands::remove)))
                .then(Commands.literal("clear").executes(TeamPinsCommands::clear))
                .then(Commands.literal("sync").executes(TeamPinsCommands::sync))
        );
    }

    private static int add(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // getPlayerOrException makes the command fail for non-player sources.
        final ServerPlayer player = context.getSource().getPlayerOrException();
        final Team team = requireTeam(player);
        // Ranks below member are refused before the name is even read.
        if (!team.getRankForPlayer(player.getUUID()).isMemberOrBetter()) {
            context.getSource().sendFailure(Component.translatable("commands.teampins.not_member"));
            return 0;
        }
        // Blankness is tested on the normalized name, so the check applies to the value that would
        // be stored.
        final String name = PinNames.normalize(StringArgumentType.getString(context, "name"));
        if (name.isBlank()) {
            context.getSource().sendFailure(Component.translatable("commands.teampins.invalid_name"));
            return 0;
        }
        final Color4I teamColor = team.getProperty(TeamProperties.COLOR);
        // Teams with no colour property fall back to the fixed colour 0x55AAFF.
        final int color = teamColor == null ? 0x55AAFF : teamColor.rgb();
        final TeamPin pin = TeamPin.create(
            name,
            player.serverLevel().dimension().location(),
            player.blockPosition(),
            color,
            player.getUUID()
        );
        // False means the team already holds its maximum number of pins; in that case nothing is
        // logged or synced.
        if (!TeamPinsRepository.add(team, pin)) {
            context.getSource().sendFailure(Component.translatable("commands.teampins.limit", TeamPinsRepository.MAX_PINS_PER_TEAM));
            return 0;
        }
        TeamPinsService.logMutation("add", team, player, pin.id());
        // Syncing comes after the repository change so team members receive the list including the
        // new pin.
        TeamPinsService.syncTeam(team);
        context.getSource().sendSuccess(() -> Component.translatable(
            "commands.teampins.added",
            pin.name(),
            pin.position().getX(),
            pin.position().getY(),
            pin.position().getZ(),
            pin.id().toString()
        ), false);
        return 1;
    }

    private static int list(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final ServerPlayer player = context.getSource().getPlayerOrException();
        final Team team = requireTeam(player);
        final List<TeamPin> pins = TeamPinsRepository.list(team);
        context.getSource().sendSuccess(() -> Component.translatable("commands.teampins.list_header", pins.size(), team.getName()), false);
        for (final TeamPin pin : pins) {
            context.getSource().sendSuccess(() -> Component.translatable(
                "commands.teampins.list_entry",
                pin.id().toString(),
                pin.name(),
                pin.dimension().toString(),
                pin.position().getX(),
                pin.position().getY(),
                pin.position().getZ()
            ), false);
        }
        // Returning the count means an empty list yields 0, the same value a failure gives.
        return pins.size();
    }

    private static int remove(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final ServerPlayer player = context.getSource().getPlayerOrException();
        final Team team = requireTeam(player);
        final UUID id;
        try {
            // A malformed id becomes a failure message instead of an uncaught exception.
            id = UUID.fromString(StringArgumentType.getString(context, "id"));
        } catch (IllegalArgumentException exception) {
            context.getSource().sendFailure(Component.translatable("commands.teampins.invalid_id"));
            return 0;
        }
        // The lookup covers only this team's pins, so an id from another team reports not found;
        // keeping the found pin also lets its name be shown after it is removed.
        final Optional<TeamPin> pin = TeamPinsRepository.list(team).stream().filter(candidate -> candidate.id().equals(id)).findFirst();
        if (pin.isEmpty()) {
            context.getSource().sendFailure(Component.translatable("commands.teampins.not_found", id.toString()));
            return 0;
        }
        final TeamRank rank = team.getRankForPlayer(player.getUUID());
        // Officers and above may remove any pin; other ranks may remove only pins they created.
        if (!rank.isOfficerOrBetter() && !pin.get().creator().equals(player.getUUID())) {
            context.getSource().sendFailure(Component.translatable("commands.teampins.no_permission"));
            return 0;
        }
        TeamPinsRepository.remove(team, id);
        TeamPinsService.logMutation("remove", team, player, id);
        TeamPinsService.syncTeam(team);
        context.getSource().sendSuccess(() -> Component.translatable("commands.teampins.removed", pin.get().name()), false);
        return 1;
    }

    private static int clear(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final ServerPlayer player = context.getSource().getPlayerOrException();
        final Team team = requireTeam(player);
        if (!team.getRankForPlayer(player.getUUID()).isOfficerOrBetter()) {
            context.getSource().sendFailure(Component.translatable("commands.teampins.no_permission"));
            return 0;
        }
        // Only officers or better reach this point; clearing an empty team still succeeds and
        // returns 0.
        final int removed = TeamPinsRepository.clear(team);
        TeamPinsService.logClear(team, player, removed);
        TeamPinsService.syncTeam(team);
        context.getSource().sendSuccess(() -> Component.translatable("commands.teampins.cleared", removed), false);
        return removed;
    }

    private static int sync(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        final ServerPlayer player = context.getSource().getPlayerOrException();
        // No team is needed here, so requireTeam is skipped and TeamPinsService is simply asked to
        // resync this player.
        TeamPinsService.syncPlayer(player);
        context.getSource().sendSuccess(() -> Component.translatable("commands.teampins.synced"), false);
        return 1;
    }

    private static Team requireTeam(ServerPlayer player) throws CommandSyntaxException {
        // A player without a team gets a CommandSyntaxException carrying the no_team message,
        // which ends the handler and is reported by Brigadier as the command's failure.
        return TeamPinsService.teamFor(player).orElseThrow(NO_TEAM::create);
    }
}
