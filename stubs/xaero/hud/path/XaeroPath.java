// Stands in for Xaero's container path.
package xaero.hud.path;

public record XaeroPath(String path) {
	public XaeroPath resolve(String node) {
		return new XaeroPath(path + "/" + node);
	}

	@Override
	public String toString() {
		return path;
	}
}
