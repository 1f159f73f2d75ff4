package com.ibm.tpf.lpex.tpfhlasm;

import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexView;

/** Stand-in for the host's TPF HLAsm parser; it only keeps the syntax error switch. */
public class TPFHLAsmParserExtended extends LpexCommonParser
{
	protected boolean _processSyntaxErrors = true;

	public TPFHLAsmParserExtended(LpexView view) {
		super(view);
	}
}
