// Linked by the product details pages: tells whether the browser shows SVG drawings itself.
function checkAndGetSVGViewer() {
	return document.implementation != null &&
		document.implementation.hasFeature("http://www.w3.org/TR/SVG11/feature#BasicStructure", "1.1");
}
