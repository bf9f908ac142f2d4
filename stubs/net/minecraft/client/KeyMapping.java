// Stands in for Minecraft's key binding: a name and the GLFW key it is bound to.
package net.minecraft.client;

public record KeyMapping(String name, int key) {
}
