package com.ibm.debug.pdt.internal.ui;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;
import com.ibm.debug.pdt.internal.core.model.ViewFile;

import org.eclipse.ui.*;

public class PICLUtils
{
	/** The view file of a session whose workspace file the input shows, else null. */
	public static ViewFile getViewFile(IEditorInput input) {
		if (input instanceof IFileEditorInput fileInput) {
			for (PDTDebugTarget target : PICLDebugPlugin.getTargets())
				for (ViewFile viewFile : target.getViewFiles())
					if (viewFile.getFile().equals(fileInput.getFile()))
						return viewFile;
		}
		return null;
	}

	public static void logError(Throwable e) {
		e.printStackTrace();
	}
}
