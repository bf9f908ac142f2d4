// Stands in for FTB Library's colour.
package dev.ftb.mods.ftblibrary.icon;

public record Color4I(int rgb) {
}
