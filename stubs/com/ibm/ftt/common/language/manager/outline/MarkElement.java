package com.ibm.ftt.common.language.manager.outline;

/** Stand-in for the host's outline mark, such as a PL/I procedure. */
public class MarkElement
{
	private final String fName;

	public MarkElement(String name) { fName = name; }
	public String getName() { return fName; }
	public String toString() { return fName; }
}
