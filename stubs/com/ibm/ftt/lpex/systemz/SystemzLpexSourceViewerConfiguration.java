package com.ibm.ftt.lpex.systemz;

import org.eclipse.jface.text.ITextViewerExtension2;
import org.eclipse.jface.text.source.*;
import org.eclipse.ui.IEditorInput;

/** Stand-in for the host's viewer configuration: JFace's defaults, hovers asked per state mask. */
public class SystemzLpexSourceViewerConfiguration extends SourceViewerConfiguration
{
	public SystemzLpexSourceViewerConfiguration(SystemzLpex editor, IEditorInput editorInput) {
	}

	public int[] getConfiguredTextHoverStateMasks(ISourceViewer sourceViewer, String contentType) {
		return new int[] { ITextViewerExtension2.DEFAULT_HOVER_STATE_MASK };
	}
}
