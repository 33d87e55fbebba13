/*
 * Declares the single callback the activity uses to dismiss its dialog.
 */
package dialogs

interface DialogHolder { fun hide() }
