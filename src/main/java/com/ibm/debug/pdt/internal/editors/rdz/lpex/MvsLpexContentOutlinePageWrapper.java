/*
 * Outline page for the debug editor that feeds per-editor initialized contributors to the
 * superclass, adds a context menu for setting function entry breakpoints, and keeps embedded
 * outlines in step with the editor input. Contributors are fetched and initialized through a
 * static cache so that the super constructor and the instance field receive the same vector. On
 * each reset, the MvsLpex contributor is re-initialized before the superclass rebuilds, and an
 * embedded C/C++ outline page is given the editor input again afterwards. The breakpoint menu item
 * appears only for a single selected element whose kind accepts an entry breakpoint and whose name
 * resolves to a function in the debug view file.
 */
package com.ibm.debug.pdt.internal.editors.rdz.lpex;

import com.ibm.debug.pdt.internal.core.PDTDebugTarget;
import com.ibm.debug.pdt.internal.core.model.ViewFile;
import com.ibm.debug.pdt.internal.editors.rdz.SetOutlineFunctionBreakpointAction;
import com.ibm.debug.pdt.internal.ui.PICLDebugPlugin;
import com.ibm.debug.pdt.internal.ui.PICLUtils;
import com.ibm.ftt.common.language.cobol.outline.CobElement;
import com.ibm.ftt.common.language.manager.outline.MarkElement;
import com.ibm.ftt.lpex.mvs.editor.MvsLpex;
import com.ibm.ftt.lpex.systemz.ISystemzLpexContributor;
import com.ibm.ftt.lpex.systemz.SystemzLpex;
import com.ibm.ftt.lpex.systemz.SystemzOutlinePage;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.hlasm.model.ControlSection;
import com.ibm.tpf.lpex.outline.cpp.COutlinePage;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

class MvsLpexContentOutlinePageWrapper extends SystemzOutlinePage
{
	private SystemzLpex fEditor = null;
	private Vector<Object> _contributors;
	/**
	 * Editor-keyed cache whose only job is to carry one initialized contributor vector from the
	 * super constructor call to the field assignment. The constructor removes the entry once both
	 * have it.
	 */
	static private final Map<SystemzLpex, Vector<Object>> CONTRIBUTORS = new HashMap<SystemzLpex, Vector<Object>>();

	public MvsLpexContentOutlinePageWrapper(SystemzLpex textEditor) throws Exception
	{
		// The super call needs the contributors before any field can be set, so they are fetched
		// statically here. The call at 98 then gets the same cached vector rather than
		// initializing a second one.
		super(textEditor, getEditorContributors(textEditor));
				
		fEditor = textEditor;
		_contributors = getEditorContributors(textEditor);
		// Dropping the entry means a later wrapper for the same editor initializes a fresh list,
		// and the map does not keep holding the editor.
		CONTRIBUTORS.remove(textEditor); 
		resetCOutline();
	}
	
	@Override
	protected final void finalize() {
	}

	/**
	 * This is a duplicate of SystemzLpex.getSystemzEditorContributors() except that
	 * <code>initializeEditor(editor)</code> is called on each contributor.
	 */
	static private Vector<Object> getEditorContributors(SystemzLpex editor)
	{
		// A cache hit returns the stored vector without calling initializeEditor again.
		if (CONTRIBUTORS.containsKey(editor))
		{
			return CONTRIBUTORS.get(editor);
		}

		Vector<Object> contributors = SystemzLpex.getSystemzEditorContributors();
		
		for (int i = 0; i < contributors.size(); i++)
		{
			// Elements that are not ISystemzLpexContributor are passed through without
			// initialization.
			if (contributors.elementAt(i) instanceof ISystemzLpexContributor)
			{
                ISystemzLpexContributor smlc = (ISystemzLpexContributor) contributors.elementAt(i);
				smlc.initializeEditor(editor);
			}
		}

		CONTRIBUTORS.put(editor, contributors);

		return contributors;
	}

	/**
	 * Re-fetches the shared contributor list and re-initializes the first MvsLpex in it against
	 * this editor. It then swaps that object into this page's own list at the same index, which
	 * relies on both lists having the same order.
	 */
	private void resetMVSContributor()
	{
		Vector<Object> contributors = SystemzLpex.getSystemzEditorContributors();

		for (int i = 0; i < contributors.size(); i++)
		{
			if (contributors.elementAt(i) instanceof ISystemzLpexContributor)
			{
                if (contributors.elementAt(i) instanceof MvsLpex)
				{
					ISystemzLpexContributor smlc = (ISystemzLpexContributor) contributors.elementAt(i);
					smlc.initializeEditor(fEditor);	// needed for com.ibm.ftt.lpex.mvs.editor.MvsLpex
					_contributors.remove(i);
					_contributors.insertElementAt(smlc, i);
					break;
				}
			}
		}
		
	}

	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		
		// Add context menu support to outline view
		MenuManager manager = new MenuManager();
        
		// The menu is emptied each time it opens, so contextMenuAboutToShow rebuilds it from the
		// current selection.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener()
		{
			public void menuAboutToShow(IMenuManager manager)
			{
				contextMenuAboutToShow(manager);
			}
		});
		
		getControl().setMenu(manager.createContextMenu(getControl()));
	}

	@SuppressWarnings({ "unchecked", "restriction" })
	protected void contextMenuAboutToShow(IMenuManager menu)
	{
		StructuredSelection selection = (StructuredSelection)getSelection();
		
		// Multi-selections and empty selections get no breakpoint item.
		if (!selection.isEmpty() && selection.size() == 1)
		{
			// Get the object that was selected
			
				Object element = selection.getFirstElement();

				try
				{
					FileEditorInput input = (FileEditorInput)fEditor.getEditorInput();

					// Get the view object
					
					ViewFile viewFile = PICLUtils.getViewFile(input);
					PDTDebugTarget target = PICLDebugPlugin.getPDTDebugTarget(viewFile);
					// Without a view file or a debug target there is nothing to set a breakpoint
					// in, so the menu is left alone.
					if (viewFile == null || target == null)
					{
						return;
					}
					
					// Check if engine supports setting entry breakpoint
					
					if (!target.supportsBrkptType("com.ibm.debug.pdt.core.PICLEntryBreakpoint")) //$NON-NLS-1$
					{
						return;
					}
					
					// Check if the selected object is possible to set debug menu
					
					boolean isTryToAddActionToMenu = false;
					
					if (element instanceof CobElement) {
						// && binds tighter than ||, so a COBOL program qualifies on its own, while
						// a paragraph also needs engine support for SEP.
						isTryToAddActionToMenu = SetOutlineFunctionBreakpointAction.isCOBOLProgramObject(element) || SetOutlineFunctionBreakpointAction.getEngineSupportsSEP(target.getDebugEngine()) && SetOutlineFunctionBreakpointAction.isCOBOLParagraphObject(element);
					} else if (element instanceof MarkElement && viewFile.getView().getPart().getLanguage().isPLI()) {
						isTryToAddActionToMenu = true;
					} else if (element instanceof ICElement) {
						int type = ((ICElement)element).getElementType();
						// only these C/C++ element types accept a function breakpoint
						if (type == ICElement.C_FUNCTION || type == ICElement.C_METHOD)
							isTryToAddActionToMenu = true;
					} else if (element instanceof ControlSection){
						isTryToAddActionToMenu = true;
					}
					if (isTryToAddActionToMenu)
					{						
						// Add menu option only if breakpoint can resolve
						
						String sFunctionName = SetOutlineFunctionBreakpointAction.getFunctionName(selection, viewFile);
						// Both the name lookup and the function lookup must succeed. Otherwise the
						// item is not offered.
						if (sFunctionName != null && SetOutlineFunctionBreakpointAction.getFunction(sFunctionName, viewFile) != null)
						{
							// Add the add breakpoint action to the menu if the selected object is possible to set debug menu
							menu.add(new SetOutlineFunctionBreakpointAction(selection, viewFile));
						}
					}
				}
				catch (Exception e)
				{
					// Any failure is logged and the menu is shown without the breakpoint item.
					PICLUtils.logError(e);
				}
		}
	}

	@Override
	public void reset(LpexView view)
	{
		// The contributor is re-initialized before super.reset so the rebuild uses it. The C
		// outline input is set afterwards, on whatever embedded page super.reset leaves.
		resetMVSContributor();
		super.reset(view);
		// Needed for c.tpf outline page input
		resetCOutline();
	}
	
	// Needed for c.tpf outline page input
	private void resetCOutline()
	{
		IContentOutlinePage cpage = getEmbeddedOutlinePage();
		
		// Only a COutlinePage is given the input; other embedded pages are left as they are, and a
		// CoreException is only logged.
		if (cpage instanceof COutlinePage)
		{
			try
			{
				((COutlinePage)cpage).setInput(fEditor.getEditorInput());
			}
			catch (CoreException e)
			{
				PICLUtils.logError(e);
			}
		}
	}
	
}
