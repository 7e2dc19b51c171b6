package fileSystemManager;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal input dialog for one number. The number entered is kept and returned as a float or
 * as an int; Cancel, or text that is no number, returns the default value the dialog was shown with.
 */
public class MyInputDialog {

	private float inputdialogReturn = 0f;

	public void ShowMyInputDialog(String prompt, String defaultValue, Component parent) {
		String answer = JOptionPane.showInputDialog(parent, prompt, defaultValue);
		inputdialogReturn = Float.parseFloat(defaultValue);
		if (answer != null) {
			try {
				inputdialogReturn = Float.parseFloat(answer.trim());
			} catch (NumberFormatException e) {
				// not a number: the default value is returned
			}
		}
	}

	public void ShowMyInputDialog(String prompt, int defaultValue, Component parent) {
		ShowMyInputDialog(prompt, Integer.toString(defaultValue), parent);
	}

	public float getFltInputdialogReturn() {
		return inputdialogReturn;
	}

	public int getIntInputdialogReturn() {
		return Math.round(inputdialogReturn);
	}

	public void setInputdialogReturn(int inputdialogReturn) {
		this.inputdialogReturn = inputdialogReturn;
	}
}
