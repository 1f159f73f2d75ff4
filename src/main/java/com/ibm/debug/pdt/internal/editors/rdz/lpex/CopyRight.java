package com.ibm.debug.pdt.internal.editors.rdz.lpex;

public class CopyRight
{
	@SuppressWarnings("nls")
	public static final transient String IBMCopyRight = "\u00A9 Copyright IBM Corp. 2008, 2025. All rights reserved.";
}
