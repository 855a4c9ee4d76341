/*
 * Callback contract that lets a listener react separately to a tap on a whole item and on its
 * heart button.
 */
package dod.angellu.demonecca;

public interface TouchListenerInterface
{
        /**
         * The method for short tap on whole item
         */
        void onWholePlaceTouch(int p);

        /**
         *  The method for touch on the heart
         */
        void onHeartButtonTouch(int p);
}
