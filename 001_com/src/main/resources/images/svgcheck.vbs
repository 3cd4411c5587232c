' Linked by the product details pages: tells whether an SVG viewer control is installed
' in older browsers that cannot show SVG themselves.
Function isSVGControlInstalled()
	On Error Resume Next
	isSVGControlInstalled = IsObject(CreateObject("Adobe.SVGCtl"))
End Function
