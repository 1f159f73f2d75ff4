/*
 * Drives the SystemzLpexWrapper editor end to end on a real SWT shell. Each test starts a session
 * over a temporary two-line COBOL file, opens an editor on it through the Workbench helper, then
 * fires SWT events (menu Show, mouse down, double click) or runs actions directly. It checks the
 * effect on the session's breakpoint set, monitor list, hover answers, outline menu and parser,
 * and which editors close when targets terminate. Preferences live in one static store, so tests
 * that switch one off set it back to its default at the end.
 */
package com.ibm.debug.pdt.internal.editors.rdz.lpex;

import static org.eclipse.ui.texteditor.ITextEditorActionConstants.RULER_DOUBLE_CLICK;
import static org.junit.Assert.*;

import com.ibm.debug.pdt.internal.core.DebugEngine;
import com.ibm.debug.pdt.internal.core.model.*;
import com.ibm.debug.pdt.internal.ui.preferences.PreferenceUI;
import com.ibm.debug.pdt.ui.hover.PDTTextHover2;
import com.ibm.ftt.common.language.cobol.outline.CobElement;
import com.ibm.ftt.common.language.manager.outline.MarkElement;
import com.ibm.lpex.core.*;
import com.ibm.lpex.hlasm.model.ControlSection;
import com.ibm.systemz.cobol.editor.lpex.parser.SystemzLpexPartListener;
import com.ibm.systemz.common.editor.parse.CommonLpexMessageHandler;
import com.ibm.tpf.lpex.outline.cpp.COutlinePage;
import host.*;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.jface.action.*;
import org.eclipse.jface.text.*;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SystemzLpexWrapperTest
{
	/**
	 * ENTRY is the breakpoint type an engine must list for the outline to give entry breakpoints;
	 * TOGGLE is the line-breakpoint action's label.
	 */
	private static final String ENTRY = "com.ibm.debug.pdt.core.PICLEntryBreakpoint", TOGGLE = "Toggle Line Breakpoint";
	/**
	 * Supports SEP and entry breakpoints; most tests use it.
	 */
	private static final DebugEngine FULL = new DebugEngine(true, ENTRY);
	private static Shell shell;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit builds a new instance for each test, so the opened and closed records start empty.
	 */
	private final Workbench workbench = new Workbench();

	@BeforeClass
	public static void startHost() {
		// Made once before any test, so that DebugPlugin.getDefault(), which terminate uses, has
		// an instance.
		new DebugPlugin();
		shell = new Shell(new Display());
		shell.setSize(400, 300);
	}

	/**
	 * Each call writes the same two lines to a new file in the per-test folder and starts a
	 * session on it with the given engine.
	 */
	private ViewFile session(DebugEngine engine, String name, String... args) throws Exception {
		File file = folder.newFile(name);
		Files.writeString(file.toPath(), "MOVE WS-X TO WS-Y\nDISPLAY WS-Y\n");
		return Example.start(engine, file, args);
	}

	private SystemzLpexWrapper open(ViewFile viewFile) throws Exception {
		return Example.open(shell, workbench, viewFile.getFile());
	}

	private SystemzLpexWrapper openPlain() throws Exception {
		// PLAIN.cbl belongs to no target, so editors on it are the case with no session.
		return Example.open(shell, workbench, Workbench.file(folder.newFile("PLAIN.cbl")));
	}

	/** Fills the menu as SWT's Show does; its actions by label. */
	private static Map<String, IAction> show(Menu menu) {
		// Notifying Show makes the menu's manager fill in the items as a real popup would; an item
		// with a repeated label replaces the earlier one in the map.
		menu.notifyListeners(SWT.Show, new Event());
		Map<String, IAction> actions = new HashMap<String, IAction>();
		for (MenuItem item : menu.getItems())
			if (item.getData() instanceof ActionContributionItem a)
				actions.put(a.getAction().getText(), a.getAction());
		return actions;
	}

	private static ITextHover hover(ISourceViewer viewer) throws Exception {
		// getTextHover is not public in TextViewer, so reflection reaches it; offset 0 with the
		// default state mask asks for the hover installed for the default content, or null.
		Method getTextHover = TextViewer.class.getDeclaredMethod("getTextHover", int.class, int.class);
		getTextHover.setAccessible(true);
		return (ITextHover) getTextHover.invoke(viewer, 0, ITextViewerExtension2.DEFAULT_HOVER_STATE_MASK);
	}

	private static void doubleClick(ISourceViewer viewer, int offset, int length) {
		// The selection is set first so that the action run on double click sees it.
		viewer.setSelectedRange(offset, length);
		viewer.getTextWidget().notifyListeners(SWT.MouseDoubleClick, new Event());
	}

	/** The editors closed once the last target's TERMINATE arrived. */
	private List<Object> terminate(ViewFile... viewFiles) throws Exception {
		for (ViewFile viewFile : viewFiles)
			viewFile.getDebugTarget().terminate();
		// Termination may be handled later, so this polls up to 500 times at 10 ms, about five
		// seconds, until some editor has closed; if none has, the empty list is returned.
		for (int i = 0; i < 500 && workbench.closed.isEmpty(); i++)
			Thread.sleep(10);
		return workbench.closed;
	}

	@Test
	public void viewFileGetsHoverAndContextMenu_otherInputOrPreferenceOffDoesNot() throws Exception {
		// WS-X=5 is the only value the session has.
		ViewFile viewFile = session(FULL, "PROG.cbl", "WS-X=5");
		SystemzLpexWrapper editor = open(viewFile);
		ISourceViewer viewer = editor.getViewer();
		// Session files open read-only: neither editable nor save-as.
		assertFalse(editor.isEditable() || editor.isSaveAsAllowed());
		ITextHover hover = hover(viewer);
		assertTrue(hover instanceof PDTTextHover2);
		// Offset 7 falls in WS-X (offsets 5 to 8), whose value is 5; offset 15 falls in WS-Y (13
		// to 16), which has none, so the answer is null.
		assertEquals("5", hover.getHoverInfo(viewer, hover.getHoverRegion(viewer, 7)));
		assertNull(hover.getHoverInfo(viewer, hover.getHoverRegion(viewer, 15)));
		Map<String, IAction> menu = show(viewer.getTextWidget().getMenu());
		assertEquals(Set.of(TOGGLE, "Monitor Expression", "Open with Default Editor"), menu.keySet());
		// The default editor is found by the file name, so registering it for cbl lets the action
		// pick cobolEditor over the text editor.
		workbench.defaultEditors.put("cbl", "cobolEditor");
		menu.get("Open with Default Editor").run();
		assertEquals(viewFile.getFile(), ((FileEditorInput) workbench.opened.get(0)[0]).getFile());
		assertEquals("cobolEditor", workbench.opened.get(0)[1]);
		viewer.setSelectedRange(20, 0);
		menu.get(TOGGLE).run();
		assertEquals(Set.of("line PROG.cbl:2"), viewFile.getDebugTarget().getBreakpoints());
		// A file outside any session gets an empty editor menu.
		assertEquals(Set.of(), show(openPlain().getViewer().getTextWidget().getMenu()).keySet());
		// With hover off, an editor opened afterwards has no hover at all; the default is restored
		// for later tests.
		PreferenceUI.STORE.setValue(PreferenceUI.ALLOW_HOVER, false);
		assertNull(hover(open(session(FULL, "OFF.cbl")).getViewer()));
		PreferenceUI.STORE.setToDefault(PreferenceUI.ALLOW_HOVER);
	}

	@Test
	public void rulerMenuTogglesClickedLine_noRulerDoubleClick() throws Exception {
		ViewFile viewFile = session(FULL, "PROG.cbl");
		SystemzLpexWrapper editor = open(viewFile);
		// Here the ruler control is the second child of the text widget's parent.
		Control ruler = editor.getViewer().getTextWidget().getParent().getChildren()[1];
		Event click = new Event();
		click.y = editor.getViewer().getTextWidget().getLinePixel(1) + 1;
		ruler.notifyListeners(SWT.MouseDown, click);
		show(ruler.getMenu()).get(TOGGLE).run();
		assertEquals(Set.of("line PROG.cbl:2"), viewFile.getDebugTarget().getBreakpoints());
		// Session files lose the ruler double-click action, while a plain file keeps the one the
		// editor's createActions sets.
		assertNull(editor.getAction(RULER_DOUBLE_CLICK));
		assertNotNull(openPlain().getAction(RULER_DOUBLE_CLICK));
	}

	@Test
	public void doubleClickRunsEarlierActionThenAddsMonitor_unlessPreferenceOff() throws Exception {
		ViewFile viewFile = session(FULL, "PROG.cbl");
		SystemzLpexWrapper editor = open(viewFile);
		// The first double click selects WS-Y (13, length 4) and monitors it; offset 4 with length
		// 1 is the space after MOVE, which is blank, so nothing is added.
		doubleClick(editor.getViewer(), 13, 4);
		doubleClick(editor.getViewer(), 4, 1);
		LpexView view = new LpexView();
		// An LPEX action that selects WS-X (offsets 5 to 8) when run.
		view.defineAction("selectWord", new LpexAction() {
			public void doAction(LpexView lpexView) {
				editor.getViewer().setSelectedRange(5, 4);
			}

			public boolean available(LpexView lpexView) {
				return true;
			}
		});
		// After it is bound to the double-click mouse action and updateProfile runs, running
		// whatever action is bound there must select WS-X and then monitor it.
		view.doDefaultCommand("set mouseAction.1-pressed.2 selectWord");
		editor.updateProfile(view);
		view.doAction(view.actionId(view.query("mouseAction.1-pressed.2")));
		// With the preference off, double-clicking WS-Y again adds nothing, so the list ends as
		// WS-Y then WS-X.
		PreferenceUI.STORE.setValue(PreferenceUI.DOUBLE_CLICK_ADD_MONITOR, false);
		doubleClick(editor.getViewer(), 13, 4);
		PreferenceUI.STORE.setToDefault(PreferenceUI.DOUBLE_CLICK_ADD_MONITOR);
		assertEquals(List.of("WS-Y", "WS-X"), viewFile.getDebugTarget().getMonitors());
	}

	@Test
	public void terminateClosesOnlyEditorsOfThatTarget() throws Exception {
		ViewFile viewFile = session(FULL, "PROG.cbl");
		SystemzLpexWrapper editor = open(viewFile);
		openPlain();
		open(session(FULL, "OTHER.cbl"));
		// THIRD's target has no editor and PLAIN.cbl no target; of the open editors only the one
		// on PROG.cbl closes, and OTHER.cbl's stays open.
		assertEquals(List.of(editor), terminate(session(FULL, "THIRD.cbl"), viewFile));
	}

	@Test
	public void assemblerSourceGetsNoSyntaxCheckParser_listingDoesNot() throws Exception {
		// An .asm source gets the no-syntax-check parser, while an .asmlst listing gets none.
		LpexView view = open(session(FULL, "PROG.asm")).getActiveLpexView();
		assertTrue(view.parser() instanceof AsmNoSyntaxCheckingParser);
		assertNull(open(session(FULL, "PROG.asmlst")).getActiveLpexView().parser());
	}

	/** The breakpoints set by the outline menu's entry action, if offered. */
	private Set<String> setFromOutline(DebugEngine engine, String name, Object element, String... functions) throws Exception {
		ViewFile viewFile = session(engine, name, functions);
		MvsLpexContentOutlinePageWrapper outline = (MvsLpexContentOutlinePageWrapper) open(viewFile).getAdapter(IContentOutlinePage.class);
		outline.createControl(shell);
		outline.setElements(element);
		outline.setSelection(new StructuredSelection(element));
		// If the outline menu does not offer Set Entry Breakpoint, an empty action runs instead,
		// and the set stays empty.
		show(outline.getControl().getMenu()).getOrDefault("Set Entry Breakpoint", new Action() {}).run();
		return viewFile.getDebugTarget().getBreakpoints();
	}

	@Test
	public void outlineMenuSetsEntryBreakpoint() throws Exception {
		DebugEngine noSEP = new DebugEngine(false, ENTRY);
		// A COBOL program gets an entry breakpoint even without SEP, while a paragraph gets one
		// only from an engine with SEP.
		assertEquals(Set.of("entry PROG:PROG"), setFromOutline(noSEP, "PROG.cbl", new CobElement("PROG", true), "PROG"));
		assertEquals(Set.of("entry PARA:PARA"), setFromOutline(FULL, "PARA.cbl", new CobElement("PARA", false), "PARA"));
		assertEquals(Set.of(), setFromOutline(noSEP, "NOSEP.cbl", new CobElement("PARA", false), "PARA"));
		// No breakpoint when the element's name is not among the part's functions, or when the
		// engine lacks the ENTRY type.
		assertEquals(Set.of(), setFromOutline(FULL, "LACKS.cbl", new CobElement("LACKS", true), "PROG"));
		assertEquals(Set.of(), setFromOutline(new DebugEngine(true), "NOENTRY.cbl", new CobElement("PROG", true), "PROG"));
		assertEquals(Set.of("entry PROC:PROC"), setFromOutline(FULL, "PROC.pli", new MarkElement("PROC"), "PROC"));
		// The first outline element of a C part MAIN with function main.
		Object function = Example.outline(new Part("MAIN", Language.C, List.of("main")))[0];
		assertEquals(Set.of("entry MAIN:main"), setFromOutline(FULL, "MAIN.c", function, "main"));
		assertEquals(Set.of("entry CSECT:CSECT"), setFromOutline(FULL, "CSECT.asm", new ControlSection("CSECT"), "CSECT"));
	}

	@Test
	public void newInputResetsOutlineParserAnnotations_dropsListenerForOtherInput() throws Exception {
		SystemzLpexWrapper editor = open(session(FULL, "MAIN.c"));
		LpexView view = editor.getActiveLpexView();
		// Fetches the view's COBOL and PL/I parse jobs; for a C source neither shows annotations
		// at first.
		CommonLpexMessageHandler cobol = SystemzLpexPartListener.getPartListener().getParseJob(view).getMessageHandler();
		CommonLpexMessageHandler pli = com.ibm.systemz.pli.editor.lpex.parser.SystemzLpexPartListener.getPartListener().getParseJob(view).getMessageHandler();
		assertFalse(cobol.isEditorAnnotationEnabled() || pli.isEditorAnnotationEnabled());
		// Both handlers are changed, COBOL annotations on and a PL/I message added, so that a
		// reset on new input can be seen.
		cobol.setEditorAnnotationEnabled(true);
		pli.getMessages().add("syntax error");
		COutlinePage cOutline = (COutlinePage) ((MvsLpexContentOutlinePageWrapper) editor.getAdapter(IContentOutlinePage.class)).getEmbeddedOutlinePage();
		ViewFile asm = session(FULL, "PROG.asm");
		FileEditorInput input = new FileEditorInput(asm.getFile());
		// Switching to the assembler input must pass the input to the embedded C outline, install
		// the no-syntax-check parser, turn COBOL annotations off and clear the PL/I messages.
		editor.setInput(input);
		assertSame(input, cOutline.getInput());
		assertTrue(view.parser() instanceof AsmNoSyntaxCheckingParser);
		assertFalse(cobol.isEditorAnnotationEnabled() || !pli.getMessages().isEmpty());
		// A COBOL input then leaves the view with no parser.
		editor.setInput(new FileEditorInput(session(FULL, "PROG.cbl").getFile()));
		assertNull(view.parser());
		ViewFile other = session(FULL, "OTHER.cbl");
		SystemzLpexWrapper otherEditor = open(other);
		// The editor moves to a plain file and back to the assembler input; when asm and other
		// then terminate, only otherEditor closes, and this editor stays open although it shows
		// asm's file again.
		editor.setInput(new FileEditorInput(Workbench.file(folder.newFile("PLAIN.cbl"))));
		editor.setInput(input);
		assertEquals(List.of(otherEditor), terminate(asm, other));
	}
}
