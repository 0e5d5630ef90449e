package com.lansalia.golflite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Displays the user agreement.
 *
 * This class displays the user agreement if it has not previously been
 * accepted.  If accepted, the dialog box is not displayed to the end user.
 */
class UserAgreement
{
    /**
     * Interface definition of callback method for when the user has agreed to the terms in the EULA
     */
    interface OnEulaAgreement
    {
        /**
         * Called when the user has agreed to the terms in the EULA
         */
        void onEulaAgreement();
    }
    /**
     * Constant defining the name of the game preferences file
     */
    private static final String GAME_PREFERENCES_EULA= "eula";

    /**
     * Constant defining the key for the value indicating whether the EULA was
     * accepted
     */
    private static final String GAME_PREFERENCE_EULA_ACCEPTED= "eula.accepted";
    /**
     * Constant defining the name of the asset file containing the EULA
     */
    private static final String GAME_ASSET_EULA= "EULA";
    /**
     * Shows the End User License Agreement (EULA).
     * <p>
     * If the end user has already accepted the EULA, the dialog is not
     * displayed.  The activity parameter must be a valid Activity or a runtime
     * exception may be raised.
     *
     * @param activity Activity from which the EULA is to be displayed
     * @return Returns true if the user has previously accepted the EULA or
     * false to cause the activity to wait while the EULA is accepted or
     * refused.
     */
    static boolean show(final Activity activity)
    {
        // The acceptance flag lives in a private preferences file separate from PREFS_NAME.
        final SharedPreferences preferences= activity.getSharedPreferences(GAME_PREFERENCES_EULA, Context.MODE_PRIVATE);
        // Defaults to false, so the dialog appears on every launch until acceptance is stored.
        if (!preferences.getBoolean(GAME_PREFERENCE_EULA_ACCEPTED, false)) {
            AlertDialog.Builder alertbuilder= new AlertDialog.Builder(activity);
            alertbuilder.setTitle(R.string.eula_title);
            // Unlike the instructions dialog this one can be cancelled, but the cancel listener
            // treats that as a refusal.
            alertbuilder.setCancelable(true);
            alertbuilder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener()
                                                            {
                                                                public void onClick(DialogInterface dialog, int which)
                                                                {
                                                                    // The acceptance is stored before the parent is
                                                                    // notified, so a parent that checks the preference
                                                                    // in its callback sees it as accepted.
                                                                    accept(preferences);
                                                                    // Notify the parent
                                                                    if (activity instanceof OnEulaAgreement) {
                                                                        ((OnEulaAgreement) activity).onEulaAgreement();
                                                                    }
                                                                }
                                                            });
            // Refusing stores nothing, so the agreement is shown again on the next launch.
            alertbuilder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener()
                                                        {
                                                            public void onClick(DialogInterface dialog, int which)
                                                            {
                                                                refuse(activity);
                                                            }
                                                        });
            alertbuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
                                {
                                    public void onCancel(DialogInterface dialog)
                                    {
                                        refuse(activity);
                                    }
                                });
            // Load in the EULA
            alertbuilder.setMessage(loadEula(activity));
            final AlertDialog eulaDialog= alertbuilder.create();
            eulaDialog.show();
            // False tells the caller that the dialog is pending. The method returns at once and
            // does not wait for the user's choice.
            return(false);
        }
        return(true);
    }
    /**
     * Loads the content of the User Agreement to be displayed.
     * <p>
     * The assets file containing the agreement is found via the activity
     * parameter.  If an error occurs the method will return an empty string.
     *
     * @param activity Activity used to find the EULA asset file
     * @return Text containing the EULA
     */
    private static CharSequence loadEula(Activity activity)
    {
        InputStream eula= null;
        BufferedReader in= null;
        CharSequence data= "";
        try {
            StringBuilder buffer= new StringBuilder();
            String line;
            AssetManager assets= activity.getAssets();
            // The asset name is case-sensitive and must match the file in assets exactly.
            eula= assets.open(GAME_ASSET_EULA);
            in= new BufferedReader(new InputStreamReader(eula));
            while ((line= in.readLine()) != null) {
                buffer.append(line).append('\n');
            }
            // The buffer is assigned only after the full read. An IOException leaves the empty
            // default in place.
            data= buffer;
        }
        catch (IOException e) {
            data= "";
        }
        finally {
            // Closing the reader also closes the asset stream. Null is allowed when opening
            // failed.
            closeFileStream(in);
        }
        return(data);
    }
    /**
     * Closes the stream for the EULA asset.
     * <p>
     * This method is used to ensure that the EULA asset file stream is
     * closed.  If an error occurs while closing, it is safe to ignore it.
     *
     * @param stream Input stream to close
     */
    private static void closeFileStream(Closeable stream)
    {
        if (stream != null) {
            try {
                stream.close();
            }
            catch (IOException e) {
            }
        }
    }
    /**
     * Indicates that the EULA has been accepted and stores this into the
     * preferences file.
     *
     * @param preferences Preferences file for the game
     */
    private static void accept(SharedPreferences preferences)
    {
        // commit() writes synchronously, so the flag is on disk before the parent callback runs.
        preferences.edit().putBoolean(GAME_PREFERENCE_EULA_ACCEPTED, true).commit();
    }
    /**
     * Indicates that the EULA has not been accepted.  The activity is
     * finished immediately.
     *
     * @param activity Activity from which the dialog is displayed
     */
    private static void refuse(final Activity activity)
    {
        // Finishing is the only consequence of refusal, whether the user pressed refuse or
        // cancelled the dialog.
        activity.finish();
    }
}
