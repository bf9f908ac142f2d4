// Stands in for FTB Teams' team property: an id and a default value.
package dev.ftb.mods.ftbteams.api.property;

public record TeamProperty<T>(String id, T defaultValue) {
}
