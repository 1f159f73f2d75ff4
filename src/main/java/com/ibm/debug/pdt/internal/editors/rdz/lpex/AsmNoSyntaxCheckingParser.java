/*
 * Assembler parser that keeps the extended parser's parsing but switches off its error messages
 * and syntax-error processing when it is constructed.
 */
package com.ibm.debug.pdt.internal.editors.rdz.lpex;

import com.ibm.lpex.core.LpexView;
import com.ibm.tpf.lpex.tpfhlasm.TPFHLAsmParserExtended;

public class AsmNoSyntaxCheckingParser extends TPFHLAsmParserExtended {

	@SuppressWarnings("nls")
	public AsmNoSyntaxCheckingParser(LpexView view) {
		super(view);
		setProperty("view.errorMessages", "off");  //$NON-NLS-1$//$NON-NLS-2$

		// turn off syntax error processing
		_processSyntaxErrors = false;
	}

}
