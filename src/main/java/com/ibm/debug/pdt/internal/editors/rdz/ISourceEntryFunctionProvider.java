package com.ibm.debug.pdt.internal.editors.rdz;

/** Names the source entry point (function) that an outline entry stands for. */
public interface ISourceEntryFunctionProvider
{
	boolean handles(Object outlineEntry);

	String getName(Object outlineEntry);
}
