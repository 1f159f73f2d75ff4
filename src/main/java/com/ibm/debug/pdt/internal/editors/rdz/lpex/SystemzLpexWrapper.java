/*
 * Debug-session editor that shows source read-only, adds debugger menus, hover, outline and
 * double-click monitor support, and closes itself when its debug target's process terminates. Most
 * debug behavior depends on fViewFile, which init looks up from the input and doSetInput
 * refreshes; without it, the editor behaves close to its superclass. When the LPEX view is set up,
 * parser error messages are turned off, and assembler sources other than listings get a parser
 * with no syntax checking. COBOL and PL/I parse annotations are turned off after the controls are
 * created and again on each new input. updateProfile rebinds the double-click to an action that
 * runs the previous double-click action and then may add a monitor.
 */
package com.ibm.debug.pdt.internal.editors.rdz.lpex;

import com.ibm.debug.pdt.internal.core.EFSEditorFile;
import com.ibm.debug.pdt.internal.core.model.DebuggeeProcess;
import com.ibm.debug.pdt.internal.core.model.Language;
import com.ibm.debug.pdt.internal.core.model.ViewFile;
import com.ibm.debug.pdt.internal.editors.rdz.DebugMenuListener;
import com.ibm.debug.pdt.internal.editors.rdz.OpenDefaultEditorAction;
import com.ibm.debug.pdt.internal.editors.rdz.RdzEditorUtilities;
import com.ibm.debug.pdt.internal.ui.PICLUtils;
import com.ibm.debug.pdt.internal.ui.preferences.PreferenceUI;
import com.ibm.debug.pdt.internal.ui.util.MonitorUtils;
import com.ibm.debug.pdt.ui.DebugEditorActionContributor;
import com.ibm.ftt.lpex.systemz.SystemzLpex;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexView;
import com.ibm.systemz.cobol.editor.lpex.parser.ParseJob;
import com.ibm.systemz.cobol.editor.lpex.parser.SystemzLpexPartListener;
import com.ibm.systemz.common.editor.parse.CommonLpexMessageHandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class SystemzLpexWrapper
     extends SystemzLpex implements IDebugEventSetListener
{
    /**
     * Created lazily on the first context menu and reused after that.
     */
    private DebugEditorActionContributor fDebugEditorActionContributor;
    /**
     * Non-null only when the input maps to a debug view file. It gates the ruler menu, the hover,
     * the debug event listener, the debug menu items and the assembler parser choice.
     */
    private ViewFile fViewFile;
    /**
     * Built lazily by getAdapter and reused; doSetInput cleans it up and resets it when the input
     * changes.
     */
    private MvsLpexContentOutlinePageWrapper fMvsLpexContentOutlinePageWrapper;
    private static final String ADD_MONITOR_ACTION = "addMonitor"; //$NON-NLS-1$
    /**
     * LPEX setting that names the action bound to a double-click; updateProfile points it at
     * ADD_MONITOR_ACTION.
     */
    private static final String DOUBLE_CLICK_ACTION = "mouseAction.1-pressed.2"; //$NON-NLS-1$


	@Override
	protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles)
    {
        ISourceViewer sourceViewer = super.createSourceViewer(parent, ruler, styles);

        // Eclipse calls init before the part control and source viewer are created, so fViewFile
        // is already set here.
        if (fViewFile != null)
        {
            addRulerContextMenuListener(new DebugMenuListener(this, ruler));
        }

        return sourceViewer;
    }

	/* (non-Javadoc)
	 * @see com.ibm.ftt.lpex.systemz.SystemzLpex#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
        super.init(site, input);
        fViewFile = PICLUtils.getViewFile(input);
        // The hover is installed only when the preference allows it, while the listener is always
        // registered for debug inputs. dispose removes the listener under the same fViewFile test.
        if (fViewFile != null)
        {
        	if (PreferenceUI.isAllowHover()) {
             setSourceViewerConfiguration(new PDTSystemzLpexSourceViewerConfiguration(this,input));
        	}
            DebugPlugin.getDefault().addDebugEventListener(this);
        }
	}

	@Override
    protected void editorContextMenuAboutToShow(IMenuManager menu)
    {
        super.editorContextMenuAboutToShow(menu);
        
        // Inherited items are pruned before the debug items are added, so the debug items are not
        // cleaned away.
        RdzEditorUtilities.cleanMenu(menu);

        if (fViewFile != null) {
        	
        	// Insert "Open with default editor" in Mvs Lpex
            if (fDebugEditorActionContributor == null)
            {
                fDebugEditorActionContributor = new DebugEditorActionContributor();
                fDebugEditorActionContributor.createDebugMenuActions(this);
            }
            
            // mask selecting the debug menu actions to add
            fDebugEditorActionContributor.addDebugEditorMenuActions(menu, 1043935);
            // EFS-backed files also get an item that opens the underlying original file in its
            // default editor.
            if(fViewFile.getEditorFile() instanceof EFSEditorFile) {
            	menu.add(new OpenDefaultEditorAction(((EFSEditorFile)fViewFile.getEditorFile()).getOriginalFile(), getSite().getPage()));
            }	
        }
    }
    
	@Override
	protected void createActions() {
		super.createActions();

		if (fViewFile != null)
        {
        	// For debug inputs, the ruler double-click action is cleared.
        	setAction(ITextEditorActionConstants.RULER_DOUBLE_CLICK, null);
        }
	}

	/**
     * Return the editable status.
     * @return true if the editor is editable.
     */
    public boolean isEditable() {
		// Always reports not editable, regardless of input.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.AbstractTextEditor#isEditorInputReadOnly()
	 */
	@Override
	public boolean isEditorInputReadOnly() {
		return false;
	}
	
    /**
     * Provide the adaptor...
     * @param adapter The adapter to use.
     * @return The adaptor.
     */
    public Object getAdapter(Class adapter) {
		// An outline page is offered only for file-based inputs. If the wrapper constructor
		// throws, null is returned and the editor shows no outline.
		if (IContentOutlinePage.class.equals(adapter) && getEditorInput() instanceof IFileEditorInput) 
		{
			try
			{
				if (fMvsLpexContentOutlinePageWrapper==null)
					fMvsLpexContentOutlinePageWrapper = new MvsLpexContentOutlinePageWrapper(this);
				
				return fMvsLpexContentOutlinePageWrapper;
			}
			catch (Exception e)
			{
				return null;
			}
		}
		else if (adapter.getName().equalsIgnoreCase("com.ibm.tpf.lpex.tpfcpp.CPPinactiveCodeHighlighter")) { //$NON-NLS-1$
			return null;
		}
		
		return super.getAdapter(adapter);
	}
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.texteditor.AbstractTextEditor#isSaveAsAllowed()
     */
  
    public boolean isSaveAsAllowed() {
		return false;
	}


	@SuppressWarnings("incomplete-switch")
	public void handleDebugEvents(DebugEvent[] events) {
        for (DebugEvent event : events) {
            switch (event.getKind()) {
                case DebugEvent.TERMINATE:
                    // Only termination of a DebuggeeProcess matters. If its target equals this
                    // editor's view file target, the editor closes without saving. If the input
                    // has no view file, the resulting exception is swallowed and the editor stays
                    // open.
                    if (event.getSource() instanceof DebuggeeProcess) {
                        try {
                            IDebugTarget tgtOfEvent = ((DebuggeeProcess) event.getSource()).getDebugTarget();
                            ViewFile viewFile = PICLUtils.getViewFile(getEditorInput());
                            IDebugTarget tgtOfThisEditor = viewFile.getDebugTarget();
                            if (tgtOfEvent.equals(tgtOfThisEditor)) {
                                //closing Editor does not necessitate saving of changes - parameter false
                                close(false);
                            }
                        } catch (Exception e) { /* no op */ }
                    }

                    // All other event kinds fall through the switch unhandled.
                    break;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.EditorPart#dispose()
     */
    public void dispose()
    {
        super.dispose();

        // Mirrors the registration in init, which happens only when a view file was found.
        if (fViewFile != null)
        {
            DebugPlugin.getDefault().removeDebugEventListener(this);
        }
    }

	public void initializeLpexView(LpexView view) {
		super.initializeLpexView(view);
		// Parser error messages are switched off before the parser override is chosen.
		view.doDefaultCommand("set parserProperty.errorMessages off"); //$NON-NLS-1$
		ensureAssemblerParser(view);
	}

   private void ensureAssemblerParser(LpexView lpexView) {
		// Without a view file, the parser override is left untouched.
		if (fViewFile != null) {
			final Language lang = fViewFile.getPart().getLanguage();
			final String fileName = lang.appendFileExtension(fViewFile.getBaseFileName());

			// For example, an assembler file whose full name ends in ".asmlst" takes the else
			// branch and gets no override, while other assembler names get asmNoSyntaxCheck.
			if (lang.isASM() && !fileName.endsWith(".asmlst")){ //$NON-NLS-1$
				final String parserName = "asmNoSyntaxCheck"; //$NON-NLS-1$
				final String profileVal = lpexView.query("current.updateProfile.parserClass." + parserName); //$NON-NLS-1$
				// A null query means the parser class is not yet registered in the profile. It is
				// registered once, and the class loader is pointed at this bundle's loader so LPEX
				// can find the class.
				if (profileVal == null) {
					lpexView.doDefaultCommand("set updateProfile.parserClass." + parserName + " " + AsmNoSyntaxCheckingParser.class.getName()); //$NON-NLS-1$//$NON-NLS-2$
					LpexView.setClassLoader(AsmNoSyntaxCheckingParser.class.getClassLoader());
				}

				lpexView.setParserOverrideName(parserName);
			} else {
				lpexView.setParserOverrideName(null);
			}
		}
	}

	/**
     * Creates the SWT controls for this workbench part.
     * 
     * @param parent the parent control
     */
    public void createPartControl(Composite parent){
    	super.createPartControl(parent);
    	// Runs after super.createPartControl so an active LPEX view exists to work on.
    	disableAnnotations();
    }
    
    private void disableAnnotations() {
   	// With no active view, no listener or parse job is touched.
   	if (getActiveLpexView() != null) {

		//disable cobol parsing
		SystemzLpexPartListener partListener = com.ibm.systemz.cobol.editor.lpex.parser.SystemzLpexPartListener.getPartListener();		
		// The COBOL part listener is told this part opened and then removed as a property
		// listener. If it has a parse job for the active view, that job stops adding editor
		// annotations and its existing messages are cleared.
		partListener.partOpened(this);
		removePropertyListener(partListener);
		ParseJob job = partListener.getParseJob(getActiveLpexView());
		if (job != null) {
			CommonLpexMessageHandler msgHandler = (CommonLpexMessageHandler)(job.getMessageHandler());
			if (msgHandler != null) {
				msgHandler.setEditorAnnotationEnabled(false);
				msgHandler.clearMessages();
			}
		}


		//disable pli parsing
		com.ibm.systemz.pli.editor.lpex.parser.SystemzLpexPartListener pl1partListener = com.ibm.systemz.pli.editor.lpex.parser.SystemzLpexPartListener.getPartListener();		
		// Same steps for the PL/I part listener and its parse job.
		pl1partListener.partOpened(this);
		removePropertyListener(pl1partListener);
		com.ibm.systemz.pli.editor.lpex.parser.ParseJob pl1job = pl1partListener.getParseJob(getActiveLpexView());
		if (pl1job != null) {
			CommonLpexMessageHandler msgHandler = (CommonLpexMessageHandler)(pl1job.getMessageHandler());
			if (msgHandler != null) {
				msgHandler.setEditorAnnotationEnabled(false);
				msgHandler.clearMessages();
			}
   		}
   	}
   }
    
    /*
     * Called when the file is opened/reopened into this editor
     * 
     * (non-Javadoc)
     * @see org.eclipse.ui.editors.text.TextEditor#doSetInput(org.eclipse.ui.IEditorInput)
     */
    protected void doSetInput(IEditorInput input) throws CoreException {

        // The outline wrapper is cleaned up before the input changes, and is reset at 598 once the
        // new input is in place.
        if (fMvsLpexContentOutlinePageWrapper != null) { 
    	   fMvsLpexContentOutlinePageWrapper.cleanup();
        }
    	
		// reset the parser
    	if (getActiveLpexView() != null) {
    		// Only an LpexCommonParser is reset. Clearing updateProfile.parser and reapplying the
    		// profile lets the parser be chosen again for the new input.
    		if (getActiveLpexView().parser() instanceof LpexCommonParser) 
    		{
    			getActiveLpexView().doDefaultCommand("set updateProfile.parser "); //$NON-NLS-1$
        		getActiveLpexView().doDefaultCommand("set updateProfile"); //$NON-NLS-1$
    		}
    	}

    	// The view file is refreshed only if the old input had one. If the new input has none,
    	// ensureAssemblerParser does nothing and the debug listener is removed.
    	if (fViewFile != null)
        {
        	fViewFile = PICLUtils.getViewFile(input);
        	ensureAssemblerParser(getActiveLpexView());
			if (fViewFile == null) {
				DebugPlugin.getDefault().removeDebugEventListener(this);
			}
        }
        
        super.doSetInput(input);
        // Reset after super.doSetInput so the outline reads the new input's view.
        if (fMvsLpexContentOutlinePageWrapper != null) {
           fMvsLpexContentOutlinePageWrapper.reset(getActiveLpexView());
        }
        // Each new input brings fresh parse jobs, so annotations are turned off again.
        disableAnnotations(); 
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.ftt.lpex.systemz.SystemzLpex#updateProfile()
	 */
	public void updateProfile(LpexView view) {
		super.updateProfile(view);
         // The action is defined once per view. It captures the double-click action that was bound
         // when it was defined.
         LpexAction action = view.action(ADD_MONITOR_ACTION);
         if (action == null) {
        	String oldDoubleClickDefinition=view.query(DOUBLE_CLICK_ACTION);
        	final int actionId=view.actionId(oldDoubleClickDefinition);
                 action = new LpexAction() {
     				public void doAction(LpexView view) {
     					
     					// An id of 0 means no previous action was bound, so only the monitor step
     					// runs.
     					if (actionId != 0) 
						    view.doAction(actionId);
     			        // The monitor is added only if the preference is on; the previous action
     			        // has already run either way.
     			        boolean isAllowMonitor =  PreferenceUI.isDoubleClickAddMonitorGeneral();
     			        if (isAllowMonitor) {
     						MonitorUtils.addMonitor(SystemzLpexWrapper.this);
     			        }


     				}

     				public boolean available(LpexView lpexView) {
     					// Always available, so the double-click is never blocked.
     					return true;
     				}
     			};
     			view.defineAction(ADD_MONITOR_ACTION, action);
         	}
         	
		 // This runs on every profile update, even when the action already existed, so the
		 // double-click always ends up bound to ADD_MONITOR_ACTION.
		 view.doDefaultCommand(  DOUBLE_CLICK_ACTION+ " "+ ADD_MONITOR_ACTION);  //$NON-NLS-1$
    }

}
