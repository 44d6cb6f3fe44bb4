/*
 * Builds the body of the export page: one label per selected ejf file, then a row with an output
 * directory field and a browse button. The field starts at the folder of the first selected file.
 * Both the button and any edit in the field call updateButtons, so the wizard checks again whether
 * Finish is allowed.
 */
package com.fenreren.microej.fontgenerator.export;

import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ExportFontWizardPagePart extends Composite {
	public Text projectOutputText;

	public ExportFontWizardPagePart(Composite parent, int style, final IWizardContainer container,IStructuredSelection selection) {
		super(parent, style);
		setLayout(new FillLayout());
		Composite composite = new Composite(this, SWT.NULL);
		// Three columns fit the output row of label, text field and button; the file labels span
		// all three.
		GridLayout gridLayout = new GridLayout(3,false);
		composite.setLayout(gridLayout);

		IFile[] ejfs = AbstractFontExportWizard.getEJFFromSelection(selection);
		final int nEjfs = ejfs.length;

		GridData ejfLabelGridData = new GridData(GridData.FILL_HORIZONTAL);
		ejfLabelGridData.horizontalSpan = gridLayout.numColumns;
		String defaultOutputDirectory = null;
		if(nEjfs!=0){
			// A reverse loop over a reversed array, so the labels appear in selection order and
			// the folder of the first label becomes the default output directory.
			for(int i=nEjfs;--i>=0;){
				Label l = new Label(composite, SWT.NULL);
				// Each control needs its own layout data
				l.setLayoutData(GridDataFactory.copyData(ejfLabelGridData));

				IFile f = ejfs[i];
				IContainer parentDirectory = f.getParent();
				if(defaultOutputDirectory==null){
					defaultOutputDirectory = parentDirectory.getLocation().toOSString();
				}
				// format will be (example): "- font_folder/font.ejf"
				l.setText("- " +parentDirectory.getName() + '/' + f.getName());
			}
		}else {
			Label l = new Label(composite, SWT.NULL);
			// Only one control uses this layout data here, so no copy is needed.
			l.setLayoutData(ejfLabelGridData);
			l.setText("No ejf file selected");
		}

		Label projectOutputLabel = new Label(composite, SWT.NULL);
		projectOutputLabel.setText(UIMessages.ProjectOutputLabel);
		projectOutputText = new Text(composite, SWT.BORDER);
		projectOutputText.setText(defaultOutputDirectory==null?"":defaultOutputDirectory);
		GridData outputGridData = new GridData(GridData.FILL_HORIZONTAL);
		projectOutputText.setLayoutData(outputGridData);
		Button folderProjectOutputButton = new Button(composite, SWT.PUSH);
		folderProjectOutputButton.setText(UIMessages.FolderProjectOutputButton);
		folderProjectOutputButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dD = new DirectoryDialog(getShell());
				String directoryName = dD.open();
				// A cancelled dialog returns null and leaves the field unchanged.
				if(directoryName==null){
					return;
				}
				// A chosen path that is not an existing directory leaves the field as it was, yet
				// the buttons are still refreshed.
				if(new File(directoryName).isDirectory()){
					projectOutputText.setText(directoryName);
				}
				container.updateButtons();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// NOT USED
			}
		});

		projectOutputText.addModifyListener(new ModifyListener() {

			// Each edit runs the page validation again through the container.
			public void modifyText(ModifyEvent e) {
				container.updateButtons();
			}
		});
	}
}
