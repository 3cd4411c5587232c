// Linked by the product details pages: tells whether the browser shows SVG drawings itself,
// and writes an SVG drawing into the page.
function checkAndGetSVGViewer() {
	return document.implementation != null &&
		document.implementation.hasFeature("http://www.w3.org/TR/SVG11/feature#BasicStructure", "1.1");
}

function emitSVG(strEmbedAttrs) {
	document.writeln('<embed ' + strEmbedAttrs + ' type="image/svg+xml">');
}
