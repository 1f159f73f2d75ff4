package com.ibm.lpex.hlasm.model;

/** Stand-in for the host's HLAsm outline model: a control section. */
public class ControlSection
{
	private final String fName;

	public ControlSection(String name) { fName = name; }
	public String getName() { return fName; }
	public String toString() { return fName; }
}
