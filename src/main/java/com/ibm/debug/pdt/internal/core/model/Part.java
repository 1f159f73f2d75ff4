/*
 * Describes a compiled part: its name, source language and function names, the list kept as given
 * for entry-breakpoint name checks.
 */
package com.ibm.debug.pdt.internal.core.model;

import java.util.List;

public class Part
{
	private final String fName;
	private final Language fLanguage;
	private final List<String> fFunctions;

	public Part(String name, Language language, List<String> functions) {
		fName = name;
		fLanguage = language;
		fFunctions = functions;
	}

	public String getName() { return fName; }
	public Language getLanguage() { return fLanguage; }
	public List<String> getFunctions() { return fFunctions; }
}
