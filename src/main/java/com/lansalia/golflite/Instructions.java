package com.lansalia.golflite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Displays the instructions.
 *
 * This class displays how to play the game in a dialog window.  The dialog may
 * be cancelled only via a press to the OK button.
 */
class Instructions
{
	/**
	 * Interface definition for a callback to be invoked when the OK button
	 * is clicked
	 */
	interface OnInstructionsOK
	{
		/**
		 * Called when the user clicks on the OK button
		 */
		void onInstructionsOK();
	}
	/**
	 * Constant defining the name of the asset file containing the instructions
	 */
	private static final String GAME_ASSET_INSTRUCTIONS= "INSTRUCTIONS";
	/**
	 * Shows the instructions in a dialog box
	 *
	 * The dialog may only be closed by pressing the OK button.  Other action is
	 * ignored.  The activity parameter must be a valid Activity or a runtime
	 * exception may be raised
	 *
	 * @param activity Activity in which the dialog is to be displayed
	 * @return Always returns false
	 */
	static boolean show(Context activity)
	{
		// The builder uses the given context, so it must be able to host a dialog.
		AlertDialog.Builder alertbuilder= new AlertDialog.Builder(activity);
		alertbuilder.setTitle(R.string.instructions_title);
		// Back and outside touches are ignored, so the OK button is the only way to close the
		// dialog.
		alertbuilder.setCancelable(false);
		alertbuilder.setPositiveButton(R.string.instructions_ok, new DialogInterface.OnClickListener()
                                                            {
                                                                // The caller is notified only if the context
                                                                // implements OnInstructionsOK. Otherwise OK just
                                                                // dismisses the dialog.
                                                                public void onClick(DialogInterface dialog, int which)
                                                                {
                                                                    // Notify the parent
                                                                    if (activity instanceof OnInstructionsOK) {
                                                                        ((OnInstructionsOK) activity).onInstructionsOK();
                                                                    }
                                                                }
                                                            });
        // Load in the instructions
        alertbuilder.setMessage(loadInstructions(activity));
        final AlertDialog instructionsDialog = alertbuilder.create();
        instructionsDialog.show();
        // Always false, because the dialog is shown asynchronously and the caller is not made to
        // wait for it.
        return(false);
    }
    /**
     * Loads the content of the instructions to be displayed
     *
     * The assets file containing the instructions is found via the activity
     * parameter.  If an error occurs the method will return an empty string.
     *
     * @param activity Activity used to find the instructions asset file
     * @return Text containing the instructions
     */
    private static CharSequence loadInstructions(Context activity)
    {
        InputStream instructions= null;
        BufferedReader in= null;
        // Defaults to empty, so a missing or unreadable asset yields a dialog with no message
        // rather than an exception.
        CharSequence data= "";
        try {
            StringBuilder buffer= new StringBuilder();
            String line;
            AssetManager assets= activity.getAssets();
            instructions= assets.open(GAME_ASSET_INSTRUCTIONS);
            in= new BufferedReader(new InputStreamReader(instructions));
            while ((line= in.readLine()) != null) {
                // readLine strips line terminators, so each line gets a '\n' back. For example,
                // "A\r\nB" becomes "A\nB\n".
                buffer.append(line).append('\n');
            }
            // Assigned only after the whole file is read, so a failure partway through never shows
            // partial text.
            data= buffer;
        }
        catch (IOException e) {
            data= "";
        }
        finally {
            // Closing the reader also closes the asset stream it wraps. The reader is null if
            // open() failed, and closeFileStream allows that.
            closeFileStream(in);
        }
        return(data);
    }
    /**
     * Closes the stream for the instructions asset.
     *
     * This method is used to ensure that the instructions asset file stream is
     * closed.  If an error occurs while closing, it is safe to ignore it.
     *
     * @param stream Input stream to close
     */
    private static void closeFileStream(Closeable stream)
    {
        // The stream is null when the asset could not be opened.
        if (stream != null) {
            try {
                stream.close();
            }
            catch (IOException e) {
            }
        }
    }
}
