/*
 * Imitates the host editor outside a workbench: init keeps the input, and createPartControl builds
 * an LpexView, a source viewer reading the file and context menus.
 */
package com.ibm.ftt.lpex.systemz;

import com.ibm.ftt.lpex.mvs.editor.MvsLpex;
import com.ibm.lpex.core.LpexView;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.*;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.*;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;
import org.eclipse.ui.texteditor.*;

/**
 * Stand-in for the host's LPEX editor, without a workbench: an LpexView for settings and actions,
 * and a JFace source viewer showing the input file.
 */
public class SystemzLpex extends AbstractTextEditor
{
	private final Map<String, IAction> fActions = new HashMap<String, IAction>();
	private IEditorInput fInput;
	private LpexView fLpexView;
	private ISourceViewer fViewer;

	public static Vector<Object> getSystemzEditorContributors() {
		return new Vector<Object>(List.of(new MvsLpex()));
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setSourceViewerConfiguration(new SystemzLpexSourceViewerConfiguration(this, input));
		try {
			doSetInput(input);
		} catch (CoreException e) {
			throw new PartInitException(e.getStatus());
		}
	}

	/**
	 * Unlike AbstractTextEditor, no document provider is connected; the text is read straight from
	 * the file's location.
	 */
	protected void doSetInput(IEditorInput input) throws CoreException {
		fInput = input;
		if (fViewer != null)
			loadText();
	}

	public IEditorInput getEditorInput() {
		return fInput;
	}

	public void createPartControl(Composite parent) {
		fLpexView = new LpexView();
		initializeLpexView(fLpexView);
		fLpexView.doDefaultCommand("set updateProfile");
		updateProfile(fLpexView);
		IVerticalRuler ruler = new VerticalRuler(12);
		fViewer = createSourceViewer(parent, ruler, SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		fViewer.configure(getSourceViewerConfiguration());
		loadText();
		hookMenu(this::editorContextMenuAboutToShow, fViewer.getTextWidget());
		hookMenu(this::rulerContextMenuAboutToShow, ruler.getControl());
		fViewer.getTextWidget().addListener(SWT.MouseDoubleClick, e -> {
			int id = fLpexView.actionId(fLpexView.query("mouseAction.1-pressed.2"));
			if (id != 0)
				fLpexView.doAction(id);
		});
		createActions();
	}

	private static void hookMenu(IMenuListener listener, Control control) {
		MenuManager manager = new MenuManager();
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(listener);
		control.setMenu(manager.createContextMenu(control));
	}

	private void loadText() {
		try {
			fViewer.setDocument(new Document(Files.readString(((IFileEditorInput) fInput).getFile().getLocation().toFile().toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * AbstractTextEditor creates its standard editing actions here; this stub registers only an
	 * empty ruler double-click action.
	 */
	protected void createActions() {
		setAction(ITextEditorActionConstants.RULER_DOUBLE_CLICK, new Action() {});
	}

	public void setAction(String actionID, IAction action) {
		if (action == null)
			fActions.remove(actionID);
		else
			fActions.put(actionID, action);
	}

	public IAction getAction(String actionID) {
		return fActions.get(actionID);
	}

	public void initializeLpexView(LpexView view) {
	}

	public void updateProfile(LpexView view) {
	}

	public LpexView getActiveLpexView() {
		return fLpexView;
	}

	public ISourceViewer getViewer() {
		return fViewer;
	}

	public ISelectionProvider getSelectionProvider() {
		return fViewer.getSelectionProvider();
	}

	/**
	 * Closes at once, where AbstractTextEditor defers the close to the display thread.
	 */
	public void close(boolean save) {
		getSite().getPage().closeEditor(this, save);
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
