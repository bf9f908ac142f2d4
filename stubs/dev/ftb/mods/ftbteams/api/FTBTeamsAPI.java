// Stands in for FTB Teams' API entry point: the server's team manager once it is loaded.
package dev.ftb.mods.ftbteams.api;

public final class FTBTeamsAPI {
	private static final FTBTeamsAPI API = new FTBTeamsAPI();
	private TeamManager manager;

	public static FTBTeamsAPI api() {
		return API;
	}

	public boolean isManagerLoaded() {
		return manager != null;
	}

	public TeamManager getManager() {
		return manager;
	}

	public void setManager(TeamManager manager) {
		this.manager = manager;
	}
}
