package com.ibm.debug.pdt.internal.core.model;

public enum Language
{
	COBOL("cbl"), PLI("pli"), ASM("asm"), C("c");

	private final String fExtension;

	private Language(String extension) {
		fExtension = extension;
	}

	public boolean isASM() {
		return this == ASM;
	}

	public boolean isPLI() {
		return this == PLI;
	}

	/** The name with this language's file extension appended, unless it has an extension. */
	public String appendFileExtension(String name) {
		return name.contains(".") ? name : name + "." + fExtension;
	}
}
