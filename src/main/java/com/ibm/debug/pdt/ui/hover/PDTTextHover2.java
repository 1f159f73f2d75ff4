/*
 * Finds the name under the mouse by widening from the offset over letters, digits, hyphens and
 * underscores, then looks up that exact text in the value map of the editor's live target.
 */
package com.ibm.debug.pdt.ui.hover;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;
import com.ibm.debug.pdt.internal.ui.*;

import org.eclipse.jface.text.*;
import org.eclipse.ui.texteditor.ITextEditor;

/** Shows the value of the variable under the mouse, as the editor's debug session reports it. */
public class PDTTextHover2 implements ITextHover
{
	private final ITextEditor fEditor;

	public PDTTextHover2(ITextEditor editor) {
		fEditor = editor;
	}

	public IRegion getHoverRegion(ITextViewer viewer, int offset) {
		String text = viewer.getDocument().get();
		// In "MOVE WS-X TO WS-Y", offset 7 widens left to 5 and right to 9, giving WS-X; when
		// neither neighbour is a name character, the region is empty.
		int start = offset, end = offset;
		while (start > 0 && isNamePart(text.charAt(start - 1)))
			start--;
		while (end < text.length() && isNamePart(text.charAt(end)))
			end++;
		return new Region(start, end - start);
	}

	public String getHoverInfo(ITextViewer viewer, IRegion region) {
		// The target is looked up on each call, so after terminate the hover gives null; a name
		// missing from the map also gives null, as WS-Y does when only WS-X has a value.
		PDTDebugTarget target = PICLDebugPlugin.getPDTDebugTarget(PICLUtils.getViewFile(fEditor.getEditorInput()));
		String name = viewer.getDocument().get().substring(region.getOffset(), region.getOffset() + region.getLength());
		return target == null ? null : target.getValues().get(name);
	}

	private static boolean isNamePart(char c) {
		return Character.isLetterOrDigit(c) || c == '-' || c == '_';
	}
}
