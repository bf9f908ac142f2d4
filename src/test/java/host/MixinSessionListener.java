// Boots Mixin before JUnit loads any test class, as NeoForge's launcher does before the game's classes load.
package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class MixinSessionListener implements LauncherSessionListener {
	/**
	 * JUnit calls this once per launcher session, before test classes load.
	 */
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		HostMixinService.boot();
	}
}
