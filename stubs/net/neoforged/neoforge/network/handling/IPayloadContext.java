// Stands in for NeoForge's payload context: runs handler work on the receiving side's thread.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
	void enqueueWork(Runnable task);
}
