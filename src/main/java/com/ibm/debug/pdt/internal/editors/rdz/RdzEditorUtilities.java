package com.ibm.debug.pdt.internal.editors.rdz;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

public class RdzEditorUtilities
{
	/** Drops the menu items that would change the source. */
	public static void cleanMenu(IMenuManager menu) {
		menu.remove(ITextEditorActionConstants.UNDO);
		menu.remove(ITextEditorActionConstants.REDO);
		menu.remove(ITextEditorActionConstants.CUT);
		menu.remove(ITextEditorActionConstants.PASTE);
	}
}
