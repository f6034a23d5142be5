/*
 * Stand-in for Cardslib's ViewToClickToExpand, which no registry here serves: a small working
 * replacement written from the app's calls, not the library's own code. Once enabled and set on a
 * card, a tap on the card opens or closes its expand area.
 */
package it.gmariotti.cardslib.library.internal;

public class ViewToClickToExpand {

    protected boolean mEnabled;

    public static ViewToClickToExpand builder() {
        return new ViewToClickToExpand();
    }

    public ViewToClickToExpand enableForExpandAction() {
        mEnabled = true;
        return this;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
