/*
 * Turns the first selected outline element into the string "entry PART:FUNCTION" and adds it to
 * the view file's target. COBOL and mark elements give their getName, C elements their
 * getElementName, and any other element goes to the registered providers. The name found is then
 * kept only if the part lists it among its functions.
 */
package com.ibm.debug.pdt.internal.editors.rdz;

import com.ibm.debug.pdt.internal.core.DebugEngine;
import com.ibm.debug.pdt.internal.core.model.ViewFile;
import com.ibm.debug.pdt.internal.editors.rdz.lpex.HLAsmSourceEntryProvider;
import com.ibm.ftt.common.language.cobol.outline.CobElement;
import com.ibm.ftt.common.language.manager.outline.MarkElement;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/** Sets an entry breakpoint on the function that the selected outline element stands for. */
public class SetOutlineFunctionBreakpointAction extends Action
{
	/** The registered providers of outline entry names. */
	private static final ISourceEntryFunctionProvider[] PROVIDERS = { new HLAsmSourceEntryProvider() };

	private final IStructuredSelection fSelection;
	private final ViewFile fViewFile;

	public SetOutlineFunctionBreakpointAction(IStructuredSelection selection, ViewFile viewFile) {
		super("Set Entry Breakpoint");
		fSelection = selection;
		fViewFile = viewFile;
	}

	public void run() {
		String function = getFunction(getFunctionName(fSelection, fViewFile), fViewFile);
		fViewFile.getDebugTarget().getBreakpoints().add("entry " + fViewFile.getPart().getName() + ":" + function);
	}

	/**
	 * Program and paragraph split COBOL elements on isProgram; anything that is not a CobElement
	 * is neither.
	 */
	public static boolean isCOBOLProgramObject(Object element) {
		return element instanceof CobElement && ((CobElement) element).isProgram();
	}

	public static boolean isCOBOLParagraphObject(Object element) {
		return element instanceof CobElement && !((CobElement) element).isProgram();
	}

	public static boolean getEngineSupportsSEP(DebugEngine engine) {
		return engine.supportsSEP();
	}

	/**
	 * Only the first selected element counts, and the typed checks come first, so a provider is
	 * asked only about elements that are not COBOL, mark or C elements.
	 */
	public static String getFunctionName(IStructuredSelection selection, ViewFile viewFile) {
		Object element = selection.getFirstElement();
		if (element instanceof CobElement)
			return ((CobElement) element).getName();
		if (element instanceof MarkElement)
			return ((MarkElement) element).getName();
		if (element instanceof ICElement)
			return ((ICElement) element).getElementName();
		// Providers are tried in array order; the first that handles the element names it, and
		// with no match the result is null.
		for (ISourceEntryFunctionProvider provider : PROVIDERS)
			if (provider.handles(element))
				return provider.getName(element);
		return null;
	}

	public static String getFunction(String name, ViewFile viewFile) {
		// Exact, case-sensitive match against the part's function list: name PROG in a part with
		// functions [PROG] gives PROG, while LACKS gives null.
		return viewFile.getPart().getFunctions().contains(name) ? name : null;
	}
}
