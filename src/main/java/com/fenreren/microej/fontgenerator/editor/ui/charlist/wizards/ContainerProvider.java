/*
 * Supplies the wizard container in which preview redrawing runs with progress.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import org.eclipse.jface.wizard.IWizardContainer;

public interface ContainerProvider {

	IWizardContainer getContainer();

}
