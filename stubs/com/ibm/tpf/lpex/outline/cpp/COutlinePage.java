package com.ibm.tpf.lpex.outline.cpp;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/** Stand-in for the host's C/C++ outline page; it only keeps its input. */
public class COutlinePage extends ContentOutlinePage
{
	private IEditorInput fInput;

	public void setInput(IEditorInput input) throws CoreException {
		fInput = input;
	}

	public IEditorInput getInput() {
		return fInput;
	}
}
