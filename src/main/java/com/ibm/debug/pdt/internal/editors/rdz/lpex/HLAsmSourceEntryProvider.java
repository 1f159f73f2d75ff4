/*
 * Lets outline-entry handling recognize assembler control sections: handles accepts only
 * ControlSection entries, and getName returns that section's name, or null for any other entry.
 */
package com.ibm.debug.pdt.internal.editors.rdz.lpex;

import com.ibm.debug.pdt.internal.editors.rdz.ISourceEntryFunctionProvider;
import com.ibm.lpex.hlasm.model.ControlSection;

public class HLAsmSourceEntryProvider implements ISourceEntryFunctionProvider {

	@Override
	public boolean handles(Object outlineEntry) {
		if (outlineEntry instanceof ControlSection) {
				return true;
		} else {
			return false;
		}
	}


	@Override
	public String getName(Object outlineEntry) {
        if (outlineEntry instanceof ControlSection) {
        	return ((ControlSection) outlineEntry).getName();
        }
        
        return null;
	}

}
