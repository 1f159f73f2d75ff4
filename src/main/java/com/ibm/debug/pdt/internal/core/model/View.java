/*
 * Wraps the part a view shows; ViewFile reaches it here.
 */
package com.ibm.debug.pdt.internal.core.model;

public class View
{
	private final Part fPart;

	public View(Part part) {
		fPart = part;
	}

	public Part getPart() {
		return fPart;
	}
}
