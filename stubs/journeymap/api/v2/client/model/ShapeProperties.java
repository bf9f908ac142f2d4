// Stands in for JourneyMap's shape style: stroke and fill colours, opacities and width.
package journeymap.api.v2.client.model;

public class ShapeProperties {
	public int strokeColor;
	public int fillColor;
	public float strokeWidth;
	public float strokeOpacity;
	public float fillOpacity;

	public ShapeProperties setStrokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public ShapeProperties setFillColor(int color) {
		fillColor = color;
		return this;
	}

	public ShapeProperties setStrokeWidth(float width) {
		strokeWidth = width;
		return this;
	}

	public ShapeProperties setStrokeOpacity(float opacity) {
		strokeOpacity = opacity;
		return this;
	}

	public ShapeProperties setFillOpacity(float opacity) {
		fillOpacity = opacity;
		return this;
	}

	@Override
	public String toString() {
		return String.format("stroke #%06X %.2f width %.0f, fill #%06X %.2f", strokeColor, strokeOpacity, strokeWidth, fillColor, fillOpacity);
	}
}
