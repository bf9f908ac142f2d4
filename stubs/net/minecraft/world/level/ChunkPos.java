// Stands in for Minecraft's chunk position, packed into a long as the game packs it.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
	public ChunkPos(long packed) {
		this(getX(packed), getZ(packed));
	}

	public static long asLong(int x, int z) {
		return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
	}

	public static int getX(long packed) {
		return (int) (packed & 0xFFFFFFFFL);
	}

	public static int getZ(long packed) {
		return (int) (packed >>> 32 & 0xFFFFFFFFL);
	}
}
