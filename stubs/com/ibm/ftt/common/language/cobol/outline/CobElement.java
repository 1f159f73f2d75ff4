package com.ibm.ftt.common.language.cobol.outline;

/** Stand-in for the host's COBOL outline element: a program or a paragraph. */
public class CobElement
{
	private final String fName;
	private final boolean fProgram;

	public CobElement(String name, boolean program) { fName = name; fProgram = program; }
	public String getName() { return fName; }
	public boolean isProgram() { return fProgram; }
	public String toString() { return fName; }
}
