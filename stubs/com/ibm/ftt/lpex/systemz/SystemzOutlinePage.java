/*
 * Shows a flat list: setElements' rows become childless tree items once createControl has built
 * the tree.
 */
package com.ibm.ftt.lpex.systemz;

import com.ibm.lpex.core.LpexView;
import com.ibm.tpf.lpex.outline.cpp.COutlinePage;

import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.*;

/** Stand-in for the host's outline page: lists the elements given; C inputs embed a C outline. */
public class SystemzOutlinePage extends ContentOutlinePage
{
	private final IContentOutlinePage fEmbeddedOutlinePage;
	private Object[] fElements = {};

	public SystemzOutlinePage(SystemzLpex editor, Vector<Object> contributors) {
		String name = editor.getEditorInput().getName();
		fEmbeddedOutlinePage = name.endsWith(".c") || name.endsWith(".cpp") ? new COutlinePage() : null;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		getTreeViewer().setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) { return (Object[]) input; }
			public Object[] getChildren(Object parent) { return null; }
			public Object getParent(Object element) { return null; }
			public boolean hasChildren(Object element) { return false; }
		});
		getTreeViewer().setInput(fElements);
	}

	public void setElements(Object... elements) {
		fElements = elements;
		if (getTreeViewer() != null)
			getTreeViewer().setInput(elements);
	}

	public IContentOutlinePage getEmbeddedOutlinePage() {
		return fEmbeddedOutlinePage;
	}

	/** Drops the outline of the previous input. */
	public void cleanup() {
		setElements();
	}

	public void reset(LpexView view) {
	}
}
